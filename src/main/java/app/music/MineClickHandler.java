/*
 * One click listener serves the profile screen, and the action given at construction picks what a
 * tap does. Action 0 offers either a logout confirmation or a login-method picker, 1 and 3 open a
 * page only when the user is logged in, 2 opens a feedback web page, 4 opens settings, and any
 * other value opens the login page. Login state is read from AppPrefs on every click, so the same
 * listener follows the user as they log in or out.
 */
package app.music;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;
import com.lxj.xpopup.core.BasePopupView;
import com.elderex.reader.R;
import com.elderex.reader.browse.urlBrowseActivity;
import com.elderex.reader.dialog.bottomDialog.bottomItemChooseDialog;
import com.elderex.reader.setting.settingActivity;
import com.elderex.reader.user.loginActivity;
import com.elderex.reader.user.myPicker.myPickerActivity;
import com.elderex.reader.user.recordActivity;

import app.article.callbacks.DialogClickListener;
import app.user.handlers.AppPrefs;
import base.BaseActivity;
import model.ChooseItem;

import com.lxj.xpopup.core.PopupInfo;
import ui.ConfirmClickListener;

import java.util.ArrayList;

// 点击监听器
public final class MineClickHandler implements View.OnClickListener {
    /**
     * Fixed for each instance: values 0 to 4 have their own branches, and every other value falls
     * to the default.
     */
    public final int action;
    public final PersonFragment fragment;

    public MineClickHandler(PersonFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // 已登录时确认退出登录，未登录时选择登录方式
                // Logged in asks to confirm logout; logged out offers a choice of login method.
                if (AppPrefs.isLoggedIn()) {
                    Context context = fragment.getContext();
                    String title = fragment.getResources().getString(R.string.tips);
                    String message = fragment.getString(R.string.do_you_exit_memeber);
                    String confirmText = fragment.getResources().getString(R.string.title_confirm);
                    String cancelText = fragment.getResources().getString(R.string.title_cancel);
                    // The dialog buttons are given this one callback; its onDismiss clears the
                    // local profile data.
                    ResetStatsCallback callback = new ResetStatsCallback(fragment);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(title);
                    builder.setMessage(message);
                    // A button is added only when its label string is non-empty.
                    if (!confirmText.isEmpty()) {
                        builder.setPositiveButton(confirmText, new DialogClickListener(callback, 1));
                    }
                    if (!cancelText.isEmpty()) {
                        builder.setNegativeButton(cancelText, new ConfirmClickListener(callback));
                        builder.show();
                    }
                } else {
                    ArrayList<ChooseItem> list = new ArrayList<>();
                    String qqLogin = fragment.getResources().getString(R.string.qq_login);
                    String wechatLogin = fragment.getResources().getString(R.string.wechat_login);
                    ChooseItem qqItem = new ChooseItem();
                    qqItem.title = qqLogin;
                    list.add(qqItem);
                    ChooseItem wechatItem = new ChooseItem();
                    wechatItem.title = wechatLogin;
                    list.add(wechatItem);
                    // LoginChoiceCallback receives qqLogin so it can tell which of the two items
                    // was tapped by comparing titles.
                    BasePopupView popupView = new bottomItemChooseDialog(fragment.getContext(), new LoginChoiceCallback(fragment, qqLogin), list);
                    // The popup gets a new PopupInfo before show is called.
                    popupView.popupInfo = new PopupInfo();
                    popupView.show();
                }
                break;
            case 1:
                // 未登录时提示登录
                // Logged-out users get a snackbar whose action leads on to login instead of
                // opening the page.
                if (!AppPrefs.isLoggedIn()) {
                    Snackbar snackbar = Snackbar.make(fragment.binding.rootView, R.string.please_login, Snackbar.LENGTH_LONG);
                    snackbar.setAction(R.string.snackbar_action_login, new PersonClickListener(fragment, 4));
                    snackbar.show();
                } else {
                    fragment.getContext().startActivity(new Intent(fragment.getContext(), myPickerActivity.class));
                }
                break;
            case 2:
                // 反馈按钮点击事件
                Intent intent = new Intent(fragment.getContext(), urlBrowseActivity.class);
                // The "url" and "title" extras tell urlBrowseActivity what to load and what
                // heading to show.
                intent.putExtra("url", "https://support.qq.com/product/YOUR_PRODUCT_ID");
                intent.putExtra("title", "反馈与交流");
                fragment.startActivity(intent);
                // The cast to BaseActivity lets overridePendingTransition apply the opening
                // animation, so the host must be a BaseActivity.
                BaseActivity ctx = (BaseActivity) fragment.getContext();
                ctx.overridePendingTransition(R.anim.activity_open_collection, 0);
                break;
            case 3:
                // 历史记录按钮点击事件
                if (!AppPrefs.isLoggedIn()) {
                    Snackbar loginSnackbar = Snackbar.make(fragment.binding.rootView, R.string.please_login, Snackbar.LENGTH_LONG);
                    // Action 5 has no case of its own, so this snackbar action reaches the default
                    // branch and opens loginActivity.
                    loginSnackbar.setAction(R.string.snackbar_action_login, new MineClickHandler(fragment, 5));
                    loginSnackbar.show();
                } else {
                    fragment.getContext().startActivity(new Intent(fragment.getContext(), recordActivity.class));
                }
                break;
            case 4:
                // 设置按钮点击事件
                Intent settingsIntent = new Intent(fragment.getContext(), settingActivity.class);
                fragment.getContext().startActivity(settingsIntent);
                break;
            // Reached by action 5 from the history snackbar and by any other unmatched value.
            default:
                // 打开登录页
                Intent loginIntent = new Intent(fragment.getContext(), loginActivity.class);
                fragment.startActivity(loginIntent);
                break;
        }

    }
}
