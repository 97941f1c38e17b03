/*
 * Wires click listeners to app screens and widgets, with one ClickAction class routing each click
 * by a numeric action id to code that acts on a stored target object. The constructor takes that
 * target and id. onClick casts the target to the type the chosen branch expects. Branches toggle
 * password masking, open the login screen, copy selected text, post a comment, launch the article
 * screen, or handle taps around the text selection popup. Several branches read or write public
 * state on their targets, and the article branch also writes the shared
 * ArticleState.currentArticle.
 */
package app.clicks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;


import com.elderex.reader.R;
import com.elderex.reader.article.articleActivity;
import com.elderex.reader.article.commentDetailsActivity;
import com.elderex.reader.article.underlineActivity;
import com.elderex.reader.authors.authorDetailsActivity;
import com.elderex.reader.browse.urlBrowseActivity;
import com.elderex.reader.dialog.CommentCallback;
import com.elderex.reader.dialog.bottomDialog_comment;
import com.elderex.reader.user.loginActivity;
import com.elderex.reader.user.myPicker.myPickerActivity;

import utils.AppUtils;
import app.article.callbacks.ArticleEventHandler;
import app.article.callbacks.ArticleState;
import app.music.ArticleFragment;
import app.music.OnewordFragment;
import app.user.handlers.AppPrefs;
import base.BaseActivity;
import selection.TextSelectionPopup;
import ui.DialogHolder;
import ui.WaitingDialogHelper;
import network.ApiClient;

import java.util.HashMap;
import java.util.Objects;

/**
 * Each instance is a fixed pairing of target and action; a target whose runtime type does not
 * match its id's branch fails with ClassCastException on the first click.
 */
public final class ClickAction implements View.OnClickListener {
    /**
     * Ids 0 to 10 have their own case; any other value falls to the default picker branch.
     */
    public final int actionId;
    public final Object target;

    @Override
    public final void onClick(View v) {
        switch (this.actionId) {
            case 0:
                // Action 0 belongs to PasswordToggleDelegate and does nothing until an EditText
                // has been attached.
                PasswordToggleDelegate delegate = (PasswordToggleDelegate) target;
                if (delegate.editText != null) {
                    // The selection end is saved before the transformation swap and restored after
                    // it, so the cursor keeps its place; a negative value, meaning no selection,
                    // is not restored.
                    int selection = delegate.editText.getSelectionEnd();
                    TextView textView = delegate.editText;
                    if (textView != null && textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        delegate.editText.setTransformationMethod(null);
                    } else {
                        delegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selection >= 0) {
                        delegate.editText.setSelection(selection);
                    }
                    // refreshIcon redraws the end icon so its checked state follows the new
                    // masking.
                    delegate.refreshIcon();
                    return;
                }
                return;
            case 1:
                commentDetailsActivity activity = (commentDetailsActivity) this.target;
                // A null target fails here with NullPointerException instead of inside the Intent
                // constructor.
                Objects.requireNonNull(activity);
                Intent intent = new Intent(activity.context, loginActivity.class);
                activity.startActivity(intent);
                return;
            case 2:
                underlineActivity underlineHost = (underlineActivity) this.target;
                Objects.requireNonNull(underlineHost);
                Intent underlineLoginIntent = new Intent(underlineHost.context, loginActivity.class);
                underlineHost.startActivity(underlineLoginIntent);
                return;
            case 3:
                underlineActivity.CommentAdapter adapter = (underlineActivity.CommentAdapter) this.target;
                ((ClipboardManager) adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(adapter.activity.article.getTitle() + "-" + adapter.activity.article.getAuthor(), adapter.activity.selectedText)); // Label: title-author, text: the selected text
                AppUtils.showToast(adapter.activity.context, adapter.activity.getResources().getString(R.string.text_copy_success));
                // After copying and showing the toast, the whole underline screen is closed, not
                // just the adapter's item.
                adapter.activity.finish();
                return;
            case 4:
                authorDetailsActivity authorDetailsActivity = (authorDetailsActivity) this.target;
                Objects.requireNonNull(authorDetailsActivity);
                authorDetailsActivity.startActivity(new Intent(authorDetailsActivity.context, loginActivity.class));
                return;
            case 5:
                urlBrowseActivity self = (urlBrowseActivity) this.target;
                self.finish();
                return;
            case 6:
                bottomDialog_comment dialog = (bottomDialog_comment) this.target;
                // With no content the click is ignored, so no waiting dialog appears and nothing
                // is posted.
                if (dialog.hasContent) {
                    dialog.editHelper = new WaitingDialogHelper();
                    dialog.editHelper.showBlackWaitingDialog(dialog.getContext(), "评论中");
                    HashMap<String, String> params = new HashMap<>();
                    params.put("articleID", dialog.articleId);
                    params.put("uid", AppPrefs.getUid());
                    // linkCommentID defaults to an empty string and is replaced below only when
                    // the "linkID" argument is true.
                    params.put("linkCommentID", "");
                    params.put("icon", AppPrefs.getHeaderImg());
                    params.put("username", AppPrefs.getUserName());
                    params.put("content", dialog.binding.content.getText().toString());
                    // Underline comments also send the start and end positions and the "title"
                    // argument as the underlined text.
                    if (dialog.args.getBoolean("isUnderline", false)) {
                        params.put("isUnderline", "true");
                        params.put("pos_start", String.valueOf(dialog.args.getInt("pos_start")));
                        params.put("pos_end", String.valueOf(dialog.args.getInt("pos_end")));
                        params.put("underlineContent", dialog.args.getString("title"));
                    }
                    if (dialog.args.getBoolean("linkID")) {
                        params.put("linkCommentID", dialog.args.getString("linkCommentID"));
                    }
                    // isPublic is sent as "1" when canSubmit is true and as "0" otherwise.
                    params.put("isPublic", dialog.canSubmit ? "1" : "0");
                    // The server reply goes to a CommentCallback holding this dialog.
                    ApiClient.getInstance().post(ApiClient.commentPostUrl, params, new CommentCallback(dialog));
                    return;
                }
                return;
            case 7:
                Context context = (Context) this.target;
                // The shared dialog is dismissed before the host activity finishes, and the target
                // must be a BaseActivity.
                DialogHolder.dialog.dismiss();
                ((BaseActivity) context).finish();
                return;
            case 8:
                ArticleFragment fragment = (ArticleFragment) this.target;
                // The article is passed through the shared static rather than as an extra, so it
                // must be set before the activity starts.
                ArticleState.currentArticle = fragment.article;
                Intent articleIntent = new Intent(fragment.getContext(), articleActivity.class);
                articleIntent.putExtra("loadFromNet", false);
                articleIntent.putExtra("loadStableHeader", true);
                articleIntent.putExtra("headerUrl", fragment.article.getImg_url());
                fragment.startActivity(articleIntent);
                return;
            case 9:
                OnewordFragment.OnewordAdapter oneWordAdapter = (OnewordFragment.OnewordAdapter) this.target;
                oneWordAdapter.outer.startActivity(new Intent(oneWordAdapter.outer.getContext(), loginActivity.class));
                return;
            case 10:
                TextSelectionPopup menuController = (TextSelectionPopup) this.target;
                boolean isOpen = false;
                // skipNext swallows exactly one click and is then reset, so the following click is
                // handled normally.
                if (menuController.skipNext) {
                    menuController.skipNext = false;
                    return;
                }
                TextSelectionPopup.SelectionListener selectionListener = menuController.selectionCallback;
                if (selectionListener != null) {
                    TextSelectionPopup.MenuHolder holder = menuController.popupHolder;
                    if (holder != null && holder.popupWindow != null) {
                        if (menuController.popupHolder.popupWindow.isShowing()) {
                            isOpen = true;
                        }
                    }
                    // If the popup was not showing, the selection and scroll-lock flags are
                    // cleared now. The check below then shows the bottom sheet unless isDirty is
                    // set. The selection callback must be an ArticleEventHandler.
                    if (!isOpen) {
                        ((ArticleEventHandler) selectionListener).activity.isTextSelecting = false;
                        ((ArticleEventHandler) menuController.selectionCallback).activity.isScrollLocked = false;
                    }
                }
                menuController.dismiss();
                TextSelectionPopup.SelectionListener listenerAfterDismiss = menuController.selectionCallback;

                if (listenerAfterDismiss != null) {
                    articleActivity articleHost = ((ArticleEventHandler) listenerAfterDismiss).activity;
                    // When the popup was open and scrolling was locked, this click only resets all
                    // three flags and shows no bottom sheet.
                    if (articleHost.isScrollLocked || articleHost.isDirty) {
                        articleHost.isDirty = false;
                        articleHost.isScrollLocked = false;
                        articleHost.isTextSelecting = false;
                        return;
                    }
                    articleHost.showBottomSheet();
                    return;
                }
                return;
            default:
                // Any id outside 0 to 10 lands here and moves the picker's pager to its second
                // page, index 1.
                myPickerActivity pickerActivity = (myPickerActivity) this.target;
                pickerActivity.binding.viewPager.setCurrentItem(1);
                return;
        }
    }

    public ClickAction(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }
}
