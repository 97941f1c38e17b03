/*
 * Handles a choice from a bottom item menu for one list row. The chosen label is compared with the
 * copy, delete and share labels given at construction, and type picks the row kind: 0 for article
 * comments, 1 for ideas, anything else for oneword entries. Copy puts the row's text on the
 * clipboard and shows a toast. Delete opens a confirmation dialog whose buttons pass a
 * row-specific delete listener to DialogClickListener and CancelClickListener. Share posts a
 * ViewPostRunnable 200 ms later on the screen's handler. adapter and item are cast per type, so
 * they must match it.
 */
package app.article.callbacks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.reader.R;
import com.elderex.reader.article.DeleteCommentListener;
import com.elderex.reader.article.commentDetailsActivity;
import com.elderex.reader.dialog.bottomDialog.bottomItemChooseDialog;
import com.elderex.reader.entity.oneword;
import com.elderex.reader.user.IdeaDeleteListener;
import com.elderex.reader.user.ideasActivity;
import app.music.ViewPostRunnable;
import app.underline.DeleteOnewordCallback;
import app.underline.OnewordFragment;
import base.BaseActivity;
import ui.CancelClickListener;
import utils.AppUtils;

public final class ItemActionCallback implements com.elderex.reader.dialog.bottomDialog.bottomItemChooseDialog.ItemChooseCallback {
    public final int type;
    public final RecyclerView.Adapter adapter;
    public final String copyLabel;
    public final Object item;
    public final String deleteLabel;
    public final String shareLabel;
    /**
     * Row index passed on to the delete listeners.
     */
    public final int position;

    public ItemActionCallback(RecyclerView.Adapter adapter, String copyLabel, Object item, String deleteLabel, int position, String shareLabel, int type) {
        this.type = type;
        this.adapter = adapter;
        this.copyLabel = copyLabel;
        this.item = item;
        this.deleteLabel = deleteLabel;
        this.position = position;
        this.shareLabel = shareLabel;
    }

    @Override
    public final void onItemChosen(String str) {
        // Each branch compares the chosen label with copyLabel, deleteLabel and shareLabel; a label
        // matching none does nothing.
        switch (type) {
            case 0: {
                // Type 0 needs the comment-details adapter and an article comment item; any other
                // objects throw ClassCastException.
                commentDetailsActivity.CommentAdapter commentAdapter = (commentDetailsActivity.CommentAdapter) this.adapter;
                com.elderex.reader.article.articleActivity.CommentItem commentItem = (com.elderex.reader.article.articleActivity.CommentItem) this.item;
                // Copy uses the article title as the clip label and the comment content as its
                // text, then shows the text_copy_success toast.
                if (str.equals(copyLabel)) {
                    ((ClipboardManager) commentAdapter.activity.getSystemService(Context.CLIPBOARD_SERVICE))
                            .setPrimaryClip(ClipData.newPlainText(commentAdapter.activity.article.getTitle(), commentItem.content));
                    commentDetailsActivity activity = commentAdapter.activity;
                    AppUtils.showToast(activity.context, activity.getResources().getString(R.string.text_copy_success));
                } else if (str.equals(deleteLabel)) {
                    // Delete builds a tips dialog asking ask_delete_comment; confirm and cancel
                    // come from string resources, and each button is added only when its text is
                    // non-empty.
                    commentDetailsActivity activity = commentAdapter.activity;
                    BaseActivity context = activity.context;
                    String title = activity.getResources().getString(R.string.tips);
                    String message = commentAdapter.activity.getResources().getString(R.string.ask_delete_comment);
                    String confirm = commentAdapter.activity.getString(R.string.title_confirm);
                    String cancel = commentAdapter.activity.getResources().getString(R.string.title_cancel);
                    DeleteCommentListener listener = new DeleteCommentListener(commentAdapter, position, commentItem);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(title);
                    builder.setMessage(message);
                    if (!confirm.isEmpty()) {
                        // DialogClickListener type 1 casts this listener to
                        // WaitingDialogHelper.ThreeButtonCallback and calls onDismiss, so
                        // DeleteCommentListener has to implement that interface.
                        builder.setPositiveButton(confirm, new DialogClickListener(listener, 1));
                    }
                    if (!cancel.isEmpty()) {
                        // The cancel button receives the same listener through
                        // CancelClickListener.
                        builder.setNegativeButton(cancel, new CancelClickListener(listener));
                        builder.show();
                    }
                } else {
                    // For comments the third label (report) has no action; the comparison result is
                    // discarded.
                    str.equals(shareLabel);
                }
                return;
            }
            case 1: {
                // Type 1 needs the idea adapter and an idea item.
                com.elderex.reader.user.IdeaAdapter ideaAdapter = (com.elderex.reader.user.IdeaAdapter) this.adapter;
                com.elderex.reader.entity.idea ideaItem = (com.elderex.reader.entity.idea) this.item;
                // Copy labels the clip with the idea comment's article name and stores its
                // content.
                if (str.equals(copyLabel)) {
                    ((ClipboardManager) ideaAdapter.activity.getSystemService(Context.CLIPBOARD_SERVICE))
                            .setPrimaryClip(ClipData.newPlainText(ideaItem.getComment().getArticleName(),
                                    ideaItem.getComment().getContent()));
                    ideasActivity activity = ideaAdapter.activity;
                    AppUtils.showToast(activity.context, activity.getResources().getString(R.string.text_copy_success));
                } else if (str.equals(deleteLabel)) {
                    ideasActivity activity = ideaAdapter.activity;
                    BaseActivity context = activity.context;
                    String title = activity.getResources().getString(R.string.tips);
                    String message = ideaAdapter.activity.getResources().getString(R.string.ask_delete_comment);
                    String confirm = ideaAdapter.activity.getResources().getString(R.string.title_confirm);
                    String cancel = ideaAdapter.activity.getResources().getString(R.string.title_cancel);
                    // IdeaDeleteListener takes the item before the position, unlike the comment
                    // and oneword listeners.
                    IdeaDeleteListener listener = new IdeaDeleteListener(ideaAdapter, ideaItem, position);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(title);
                    builder.setMessage(message);
                    if (!confirm.isEmpty()) {
                        // The same type 1 cast applies here, so IdeaDeleteListener must be a
                        // ThreeButtonCallback.
                        builder.setPositiveButton(confirm, new DialogClickListener(listener, 1));
                    }
                    if (!cancel.isEmpty()) {
                        builder.setNegativeButton(cancel, new CancelClickListener(listener));
                        builder.show();
                    }
                } else if (str.equals(shareLabel)) {
                    // Share is deferred 200 ms on the activity handler; ViewPostRunnable type 2
                    // carries the idea adapter and item.
                    ideaAdapter.activity.handler.postDelayed(new ViewPostRunnable(ideaAdapter, ideaItem, 2), 200L);
                }
                return;
            }
            default: {
                // Any other type treats adapter as a oneword adapter and item as a oneword entry,
                // and reaches the activity through the owning fragment.
                OnewordFragment.OnewordAdapter onewordAdapter = (OnewordFragment.OnewordAdapter) this.adapter;
                oneword onewordItem = (oneword) this.item;
                // Copy labels the clip with the author and stores the content; getActivity()
                // supplies both the clipboard service and the toast context.
                if (str.equals(copyLabel)) {
                    ((ClipboardManager) onewordAdapter.fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE))
                            .setPrimaryClip(ClipData.newPlainText(onewordItem.getAuthor(), onewordItem.getContent()));
                    AppUtils.showToast(onewordAdapter.fragment.getActivity(), onewordAdapter.fragment.getResources().getString(R.string.text_copy_success));
                } else if (str.equals(deleteLabel)) {
                    FragmentActivity activity = onewordAdapter.fragment.getActivity();
                    String title = onewordAdapter.fragment.getResources().getString(R.string.tips);
                    // Delete asks with ask_delete_oneword instead of the comment prompt.
                    String message = onewordAdapter.fragment.getResources().getString(R.string.ask_delete_oneword);
                    String confirm = onewordAdapter.fragment.getString(R.string.title_confirm);
                    String cancel = onewordAdapter.fragment.getResources().getString(R.string.title_cancel);
                    DeleteOnewordCallback listener = new DeleteOnewordCallback(onewordAdapter, position, onewordItem);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(title);
                    builder.setMessage(message);
                    if (!confirm.isEmpty()) {
                        // DialogClickListener type 1 likewise casts DeleteOnewordCallback to
                        // ThreeButtonCallback.
                        builder.setPositiveButton(confirm, new DialogClickListener(listener, 1));
                    }
                    if (!cancel.isEmpty()) {
                        builder.setNegativeButton(cancel, new CancelClickListener(listener));
                        builder.show();
                    }
                } else if (str.equals(shareLabel)) {
                    // Share runs ViewPostRunnable type 3 on the fragment handler after 200 ms.
                    onewordAdapter.fragment.handler.postDelayed(new ViewPostRunnable(onewordAdapter, onewordItem, 3), 200L);
                }
                return;
            }
        }
    }
}
