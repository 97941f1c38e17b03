/*
 * Selection menu action that opens a comment dialog for the selected passage. It first ends the
 * selection, then checks login, then builds a dialog whose submit goes to CommentSubmitListener
 * and whose popup callback is an UnderlineCommentPopup.
 */
package app.article.callbacks;

import android.os.Bundle;

import com.google.android.material.snackbar.Snackbar;
import com.elderex.reader.R;
import com.elderex.reader.article.articleActivity;
import com.elderex.reader.dialog.bottomDialog_comment;

import app.user.handlers.AppPrefs;
import com.lxj.xpopup.core.PopupInfo;
import selection.TextSelectionPopup;

public final class CommentDialogAction implements TextSelectionPopup.Menu.SelectionMenuListener {
    public final articleActivity activity;

    public CommentDialogAction(articleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        // Selection state is reset even when the user is logged out, so the menu does not stay
        // open behind the snackbar.
        activity.isScrollLocked = false;
        activity.isTextSelecting = false;
        activity.textSelectionPopup.clearSelection();
        activity.textSelectionPopup.hide();
        if (!AppPrefs.isLoggedIn()) {
            Snackbar snackbar = Snackbar.make(activity.binding.rootView, R.string.please_login, Snackbar.LENGTH_LONG);
            // Type 3 falls to the default branch of ArticleMenuClickHandler, which opens login.
            snackbar.setAction(R.string.snackbar_action_login, new ArticleMenuClickHandler(activity, 3));
            snackbar.show();
            return;
        }
        // This runs before the bundle is filled, so the range and text passed on are whatever
        // trimSelection leaves in the activity fields.
        activity.trimSelection();
        Bundle bundle = new Bundle();
        bundle.putString("articleID", activity.article.getArticleID());
        bundle.putString("content", activity.lastText);
        // Here the title is the selected text, not the article title; isUnderline and the range
        // tie the comment to that passage.
        bundle.putString("title", activity.selectedText);
        bundle.putBoolean("isUnderline", true);
        bundle.putInt("pos_start", activity.selectionStart);
        bundle.putInt("pos_end", activity.selectionEnd);
        bottomDialog_comment commentDialog = new bottomDialog_comment(activity.context, bundle, new CommentSubmitListener(activity));
        PopupInfo popupConfig = new PopupInfo();
        popupConfig.xPopupCallback = new UnderlineCommentPopup(activity, commentDialog);
        commentDialog.popupInfo = popupConfig;
        commentDialog.show();
    }
}
