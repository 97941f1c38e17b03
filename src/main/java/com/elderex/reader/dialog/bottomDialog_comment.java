/*
 * Implements a bottom popup for writing a comment on an article. The constructor copies the
 * article ID, draft content and title from a Bundle. onCreate checks the required views, builds
 * the binding, prefills the title and draft, places the cursor at the end and sets the submit
 * button's opacity from hasContent. It then attaches a mode-button listener, a text watcher and a
 * submit listener, each given this dialog. CommentCallback later stores the server reply in
 * response. The popup height is capped at 85% of the screen.
 */
package com.elderex.reader.dialog;

import actions.ButtonClickListener;
import app.clicks.ClickAction;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.lxj.xpopup.core.BottomPopupView;
import com.elderex.reader.R;
import com.elderex.reader.json.comment;

import databinding.CommentDialogBinding;

import screen.ScreenUtils;

import ui.CommentTextWatcher;
import ui.WaitingDialogHelper;

import views.ViewBindings;

public class bottomDialog_comment extends BottomPopupView {
    public CommentListener callback; // 评论回调接口
    public Bundle args; // 参数包
    public CommentDialogBinding binding; // 视图绑定对象
    /**
     * The "" defaults are replaced in the constructor; Bundle.getString returns null for an absent
     * key, so these can end up null.
     */
    public String articleId = "";
    public String content = "";
    public String title = "";
    /**
     * Read by updateButtonAlpha to choose between full and half opacity for the submit button.
     */
    public boolean hasContent = false;
    public WaitingDialogHelper editHelper;
    public boolean canSubmit = true;
    /**
     * Written by CommentCallback.onResponse with the raw response body.
     */
    public String response = ""; // 服务器返回内容


    /**
     * args must be non-null. Its "content" entry must be a non-null string, because onCreate()
     * calls isEmpty on it.
     */
    public bottomDialog_comment(Context context, Bundle args, CommentListener listener) {
        super(context);

        this.callback = listener;
        this.args = args;
        // Keys are case-sensitive: the Bundle must use "articleID", "content" and "title".
        this.articleId = args.getString("articleID");
        this.content = args.getString("content");
        this.title = args.getString("title");
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void onCreate() {
        View popupImplView = getPopupImplView();
        // 依次检查布局中必需的视图，缺失时记录其 ID 并抛出异常
        int missingId;
        // A break skips to the throw with missingId set to the first view not found; a full pass
        // returns before it.
        missingView:
        {
            missingId = R.id.button_mode;
            CardView buttonMode = (CardView) ViewBindings.findChildViewById(popupImplView, R.id.button_mode);
            if (buttonMode == null) {
                break missingView;
            }
            missingId = R.id.content;
            EditText contentEdit = (EditText) ViewBindings.findChildViewById(popupImplView, R.id.content);
            if (contentEdit == null) {
                break missingView;
            }
            missingId = R.id.divider;
            if (ViewBindings.findChildViewById(popupImplView, R.id.divider) == null) {
                break missingView;
            }
            missingId = R.id.icon;
            if (ViewBindings.findChildViewById(popupImplView, R.id.icon) == null) {
                break missingView;
            }
            missingId = R.id.imageView3;
            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(popupImplView, R.id.imageView3);
            if (imageView3 == null) {
                break missingView;
            }
            missingId = R.id.imageView4;
            if (ViewBindings.findChildViewById(popupImplView, R.id.imageView4) == null) {
                break missingView;
            }
            missingId = R.id.materialButton;
            MaterialButton submitButton = (MaterialButton) ViewBindings.findChildViewById(popupImplView, R.id.materialButton);
            if (submitButton == null) {
                break missingView;
            }
            missingId = R.id.title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(popupImplView, R.id.title);
            if (titleText == null) {
                break missingView;
            }
            missingId = R.id.title_mode;
            TextView titleModeText = (TextView) ViewBindings.findChildViewById(popupImplView, R.id.title_mode);
            if (titleModeText == null) {
                break missingView;
            }
            ConstraintLayout root = (ConstraintLayout) popupImplView;
            // Argument order maps to buttonMode, content, imageView3, submit (the materialButton
            // view), title and titleMode; the root and the divider and icon views are checked but
            // not stored.
            binding = new CommentDialogBinding(buttonMode, contentEdit, imageView3, submitButton, titleText, titleModeText);

            // 设置文章标题
            binding.title.setText(getContext().getString(R.string.start_comment) + title);

            // 设置默认内容
            binding.content.setText(content);
            // Called after setText so the cursor lands after the draft, e.g. content "abc" puts it
            // at index 3.
            binding.content.setSelection(binding.content.getText().length());
            // Throws if the Bundle had no "content" string.
            hasContent = !content.isEmpty();

            // 初始化按钮状态
            updateButtonAlpha();

            // 设置模式按钮点击事件
            binding.buttonMode.setOnClickListener(new ButtonClickListener(this,4));

            // 监听评论输入变化
            binding.content.addTextChangedListener(new CommentTextWatcher(this));

            // 设置提交按钮点击事件
            binding.submit.setOnClickListener(new ClickAction(this, 6));
            return;
        }
        String resourceName = popupImplView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    /**
     * 评论回调
     */
    public interface CommentListener {
        /**
         * Receives the created comment object.
         */
        void onComment(comment newComment);

        // Told when the sheet closes; the listeners have nothing to do then.
        default void onDismiss() {
        }
    }
    @Override
    public int getImplLayoutId() {
        return R.layout.bottom_dialog_comment;
    }

    @Override
    public int getMaxHeight() {
        // For example a 2000-pixel screen height gives a limit of 1700 pixels.
        return (int) (ScreenUtils.getScreenHeight(getContext()) * 0.85f);
    }

    /**
     * Valid only after onCreate() has created the binding.
     */
    public String getContent() {
        // Reads the live EditText text, not the content field copied from the Bundle.
        return binding.content.getText().toString();
    }

    /**
     * 更新提交按钮的透明度
     */
    public final void updateButtonAlpha() {
        // Changes only opacity; the submit button stays clickable at 0.5.
        if (hasContent) {
            binding.submit.setAlpha(1.0f);
        } else {
            binding.submit.setAlpha(0.5f);
        }
    }
}
