/*
 * Runs the settings screen. onCreate binds the back button, two switches, the title and the
 * toolbar, colours the status bar, and loads the switches' states from the default MMKV store;
 * onDestroy writes them back. The click handlers open AlertDialogs whose buttons route through a
 * ThreeButtonCallback to copy contact values, reset the stored wellcome flag or explain account
 * deletion, and each button is added only when its label string is non-empty. checkUpdate fetches
 * a version file through ApiClient and compares its build number with the installed versionCode.
 * It then posts one of two tasks, each holding the progress dialog, to the main thread through
 * handler.
 */
package com.elderex.reader.setting;

import utils.AppUtils;
import theme.ThemeAttrs;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseActivity;

import com.elderex.reader.R;
import com.tencent.mmkv.MMKV;

import app.article.callbacks.DialogClickListener;

import app.ui.binding.ErrorBinding;

import http.HttpResponse;

import ui.CancelClickListener;
import ui.ConfirmClickListener;
import ui.WaitingDialogHelper.ThreeButtonCallback;

import java.io.IOException;

import app.music.ViewPostRunnable;

import app.user.handlers.AppPrefs;

import statusbar.StatusBarHelper;

import update.ShowUpdateDialogTask;

import theme.DarkModeUtils;

import views.ViewBindings;

import network.ApiClient;

public class settingActivity extends BaseActivity {
    /**
     * Built with the activity on the main thread; the update callbacks post their dialog work
     * through it.
     */
    public final Handler handler = new Handler();
    public ErrorBinding binding;

    /**
     * Each of the callback's three methods copies a different contact value to the clipboard and
     * shows the same copy-success toast; which button triggers which method depends on the
     * listener classes.
     */
    public void contact_us(View view) {
        String mTitle = getResources().getString(R.string.contact_us);
        String mDes = getResources().getString(R.string.us_link);
        String qqLabel = getResources().getString(R.string.qq);
        String emailLabel = getResources().getString(R.string.email);
        String officialAccountLabel = getResources().getString(R.string.gzh);
        ThreeButtonCallback callback = new ThreeButtonCallback() {
            @Override
            public void onDismiss() {
                // The ClipData label is the same in all three methods; only the copied text
                // differs.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("联系方式", "100000001"));
                AppUtils.showToast(context, getResources().getString(R.string.text_copy_success));
            }

            @Override
            public void onCancel() {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("联系方式", "示例作者"));
                AppUtils.showToast(context, getResources().getString(R.string.text_copy_success));
            }

            @Override
            public void onConfirm() {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("联系方式", "support@reader.example"));
                AppUtils.showToast(context, getResources().getString(R.string.text_copy_success));

            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(mTitle);
        builder.setMessage(mDes);
        // A label that resolves to an empty string leaves that button out of the dialog.
        if (!qqLabel.isEmpty()) {
            builder.setPositiveButton(qqLabel, new DialogClickListener(callback, 1));
        }
        // The neutral button is added, and the dialog shown, only inside this branch, so the
        // dialog appears only when the email label is non-empty.
        if (!emailLabel.isEmpty()) {
            ConfirmClickListener confirmClickListener = new ConfirmClickListener(callback);
            builder.setNegativeButton(emailLabel, confirmClickListener);
            if (!officialAccountLabel.isEmpty()) {
                CancelClickListener cancelClickListener = new CancelClickListener(callback);
                builder.setNeutralButton(officialAccountLabel, cancelClickListener);
            }
            builder.show();
        }
    }

    /**
     * Acts only for a logged-in user and otherwise just shows a toast. onDismiss copies the user's
     * uid, onConfirm copies the support address, and onCancel does nothing.
     */
    public void deleteNumber(View view) {
        if (AppPrefs.isLoggedIn()) {
            String mTitle = getResources().getString(R.string.delete_member);
            String copyIdLabel = getString(R.string.copy_id);
            String copyEmailLabel = getString(R.string.copy_email);
            ThreeButtonCallback callback = new ThreeButtonCallback() {
                @Override
                public void onDismiss() {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("ID", AppPrefs.getUid()));
                    AppUtils.showToast(context, getResources().getString(R.string.text_copy_success));
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onConfirm() {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("邮箱", "support@reader.example"));
                    AppUtils.showToast(context, getResources().getString(R.string.text_copy_success));
                }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(mTitle);
            // The instructions are a fixed string in the code rather than a string resource.
            builder.setMessage("如需注销账号并删除全部数据:\n\n" +
                    "①请复制ID发送至客服邮箱\n" +
                    "②我们会在7个工作日内处理完成\n" +
                    "③在邮件中答复您处理结果。\n\n" +
                    "后会有期！");
            if (!copyIdLabel.isEmpty()) {
                builder.setPositiveButton(copyIdLabel, new DialogClickListener(callback, 1));
            }
            // As in contact_us, the dialog is shown only when this label is non-empty.
            if (!copyEmailLabel.isEmpty()) {
                ConfirmClickListener confirmClickListener = new ConfirmClickListener(callback);
                builder.setNegativeButton(copyEmailLabel, confirmClickListener);
                builder.show();
            }
        } else {
            AppUtils.showToast(context, getString(R.string.has_not_login));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Read once here; night decides the status bar icon colour and night mode below.
        boolean night = DarkModeUtils.isDarkMode(this);

        View view = getLayoutInflater().inflate(R.layout.activity_setting, null, false);
        // Bind the views; the id of the first one missing from the layout is reported below
        int missingId = R.id.button_back;
        // Same pattern as the other screens: missingId is advanced before each lookup, so the
        // throw names the first view the layout lacks.
        ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, R.id.button_back);
        if (backButton != null) {
            missingId = R.id.switch_auto_music;
            Switch autoMusicSwitch = (Switch) ViewBindings.findChildViewById(view, R.id.switch_auto_music);
            if (autoMusicSwitch != null) {
                missingId = R.id.switch_font;
                Switch fontSwitch = (Switch) ViewBindings.findChildViewById(view, R.id.switch_font);
                if (fontSwitch != null) {
                    missingId = R.id.title;
                    TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                    if (title != null) {
                        missingId = R.id.toolbar;
                        ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.toolbar);
                        if (toolbar != null) {
                            // After this, binding.retryButton holds the switch stored under
                            // auto_play and binding.subtitleText the one stored under useFont.
                            // Both are checked from MMKV below, defaulting to true when the key
                            // was never written.
                            setContentView((binding = new ErrorBinding((ConstraintLayout) view, backButton, autoMusicSwitch,
                                    fontSwitch, title, toolbar)).getRoot());
                            // Theme background colour with a white fallback; dark icons in day
                            // mode; prepare must precede init.
                            StatusBarHelper statusBar = StatusBarHelper.with(this);
                            statusBar.config.barColor = ThemeAttrs.getColor(this, R.attr.backgroundColor, Color.WHITE);
                            statusBar.statusBarDarkFont(!night);
                            statusBar.nightMode(night);
                            statusBar.prepare();
                            statusBar.init();
                            //初始化数据
                            ((Switch) binding.retryButton).setChecked(MMKV.defaultMMKV().decodeBool("auto_play", true));
                            ((Switch) binding.subtitleText).setChecked(MMKV.defaultMMKV().decodeBool("useFont", true));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Only onDismiss does anything: it stores wellcome as true and shows a success toast. onCancel
     * and onConfirm are empty, so the other button only closes the dialog.
     */
    public void redue(View view) {
        String title = getResources().getString(R.string.title_redue);
        String mDes = getResources().getString(R.string.ask_redue);
        String ok = getResources().getString(R.string.redue);
        String cancel = getResources().getString(R.string.title_cancel);
        ThreeButtonCallback callback = new ThreeButtonCallback() {
            @Override
            public void onDismiss() {
                MMKV.defaultMMKV().encode("wellcome", true);
                Toast.makeText(context, getResources().getString(R.string.redue_success), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {

            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(mDes);
        // As in the other dialogs, the dialog is shown only when the cancel label is non-empty.
        if (!ok.isEmpty()) {
            builder.setPositiveButton(ok, new DialogClickListener(callback, 1));
        }
        if (!cancel.isEmpty()) {
            ConfirmClickListener confirmClickListener = new ConfirmClickListener(callback);
            builder.setNegativeButton(cancel, confirmClickListener);
            builder.show();
        }
    }

    /**
     * Flips the auto-play switch; the new state reaches MMKV only when onDestroy runs.
     */
    public void auto_music(View view) {
        ((Switch) binding.retryButton).setChecked(!((Switch) binding.retryButton).isChecked());
    }

    /**
     * Flips the font switch; like auto_music, the state is persisted only in onDestroy.
     */
    public void useFont(View view) {
        ((Switch) binding.subtitleText).setChecked(!((Switch) binding.subtitleText).isChecked());
    }

    public void back(View view) {
        finish();
    }

    /**
     * Reads the installed versionCode, shows a progress dialog that the user cannot cancel, then
     * requests ApiClient.VERSION_URL.
     */
    public void checkUpdate(View view) {
        PackageInfo packageInfo = null;
        PackageManager packageManager = getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Both flags are false: the dialog is not indeterminate and is not cancelable, so it stays
        // until the code that receives mDialog handles it.
        ProgressDialog mDialog = ProgressDialog.show(context, getResources().getString(R.string.app_name), getString(R.string.checking_update), false, false);
        // An effectively final copy is needed so the anonymous callback can read it.
        PackageInfo finalPackageInfo = packageInfo;
        ApiClient.getInstance().get(ApiClient.VERSION_URL, new SettingUpdateCallback() {
            @Override
            public void onResponse(HttpResponse response) throws IOException {

                // The whole body is read into one string, which is searched for both tags and
                // passed on to ShowUpdateDialogTask.
                String string = response.body.string();
                String version = AppUtils.extractBetween(string, "<version>", "<version>");
                String build = AppUtils.extractBetween(string, "<Build>", "<Build>");
                // When the extracted build equals the entire body, it is replaced with "0" so that
                // the comparison below does not offer an update.
                if (build.equals(string)) {
                    build = "0";
                }
                int newVersionCode = Integer.parseInt(build);
                int oldVersion = finalPackageInfo.versionCode;

                // With a build of 42 and an installed versionCode of 40, the update dialog is
                // posted; with 40 or lower, ViewPostRunnable is posted instead.
                if (newVersionCode > oldVersion) {
                    handler.post(new ShowUpdateDialogTask(this, string, version, mDialog));
                } else {
                    handler.post(new ViewPostRunnable(this, mDialog, 1));
                }
            }

            @Override
            public void onFailure(IOException exception) {
                // On a network failure the progress dialog is dismissed on the main thread, with
                // no message.
                handler.post(mDialog::dismiss);
            }
        });
    }

    /**
     * The version-file callback of checkUpdate; the update dialog and the "latest version" toast
     * reach this screen through activity.
     */
    public abstract class SettingUpdateCallback implements ApiClient.HttpCallback {
        /**
         * Holds the enclosing activity, because this inside the anonymous subclass's methods is
         * the callback; tasks built from the callback reach the screen through this field.
         */
        public final settingActivity activity = settingActivity.this;
    }

    /**
     * Target of ui.DialogClickListener's store button; activity is the settings screen whose
     * context opens the store page.
     */
    public static final class PackageDialogHandler {
        /**
         * Fixed at construction; it supplies the context used to open the store page.
         */
        public final settingActivity activity;

        public PackageDialogHandler(settingActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    public final void onDestroy() {
        // Saves the switch states when the screen is destroyed, under the same keys and through
        // the same binding fields that onCreate read.
        super.onDestroy();
        MMKV.defaultMMKV().encode("auto_play", ((Switch) binding.retryButton).isChecked());
        MMKV.defaultMMKV().encode("useFont", ((Switch) binding.subtitleText).isChecked());
    }
}
