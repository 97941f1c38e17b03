/*
 * Carries out the action picked from a comment's bottom menu on the article page by comparing the
 * chosen text with the labels given at construction. Copy puts the comment text on the clipboard,
 * delete asks for confirmation through an AlertDialog wired to DeleteCommentCallback, and share
 * posts a PairTask after 200 ms. Text that matches no label does nothing.
 */
package app.article.callbacks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.elderex.reader.R;
import com.elderex.reader.article.articleActivity;
import com.elderex.reader.article.DeleteCommentCallback;
import com.elderex.reader.dialog.bottomDialog.bottomItemChooseDialog;

import java.util.Objects;

import base.BaseActivity;
import ui.ConfirmClickListener;
import utils.AppUtils;

/**
 * 评论菜单项选择回调，根据选中的菜单项执行相应操作（复制、删除、分享）。
 */
public final class MenuItemSelectListener implements com.elderex.reader.dialog.bottomDialog.bottomItemChooseDialog.ItemChooseCallback {

    public final articleActivity.CommentAdapter adapter;
    public final String copyLabel;
    public final articleActivity.CommentItem comment;
    public final String deleteLabel;
    public final int position;
    public final String shareLabel;

    /**
     * The labels must be the exact strings shown in the menu, because matching uses equals.
     */
    public MenuItemSelectListener(final articleActivity.CommentAdapter adapter, final String copyLabel, final articleActivity.CommentItem comment, final String deleteLabel, int position, final String shareLabel) {
        this.adapter = adapter;
        this.copyLabel = copyLabel;
        this.comment = comment;
        this.deleteLabel = deleteLabel;
        this.position = position;
        this.shareLabel = shareLabel;
    }

    /**
     * 返回选中评论菜单项后的逻辑处理
     *
     * @param text 选中的菜单项文本
     */
    @Override
    public final void onItemChosen(final String text) {
        Objects.requireNonNull(adapter);
        // The chosen text is compared against each label in turn; a comment whose menu lacks the
        // delete entry can never match deleteLabel.
        if (text.equals(copyLabel)) {
            // 复制评论内容
            ClipboardManager cm = (ClipboardManager) adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip label "标题" is only the clipboard description; the copied data is
            // comment.content.
            cm.setPrimaryClip(ClipData.newPlainText("标题", comment.content));
            articleActivity activity = adapter.activity;
            AppUtils.showToast(activity.context, activity.getResources().getString(R.string.text_copy_success));
        } else if (text.equals(deleteLabel)) {
            // 删除评论（带确认弹窗）
            articleActivity activity = adapter.activity;
            BaseActivity baseActivity = activity.context;
            String dialogTitle = activity.getResources().getString(R.string.tips);
            String dialogMessage = adapter.activity.getResources().getString(R.string.ask_delete_comment);
            String confirmBtn = adapter.activity.getResources().getString(R.string.title_confirm);
            String cancelBtn = adapter.activity.getResources().getString(R.string.title_cancel);
            // One callback instance backs both dialog buttons: the positive button wraps it in
            // DialogClickListener mode 1 and the negative button in ConfirmClickListener, and the
            // callback also receives the adapter position.
            DeleteCommentCallback callback = new DeleteCommentCallback(adapter, comment, position);
            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
            builder.setTitle(dialogTitle);
            builder.setMessage(dialogMessage);
            // An empty label leaves that button off the dialog.
            if (!confirmBtn.isEmpty()) {
                builder.setPositiveButton(confirmBtn, new DialogClickListener(callback, 1));
            }
            if (!cancelBtn.isEmpty()) {
                builder.setNegativeButton(cancelBtn, new ConfirmClickListener(callback));
                builder.show();
            }
        } else if (text.equals(shareLabel)) {
            // 分享评论
            adapter.activity.handler.postDelayed(new PairTask(adapter, comment, 1), 200L);
        }
    }
}
