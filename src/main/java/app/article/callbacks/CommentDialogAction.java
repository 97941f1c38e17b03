package app.article.callbacks;

import android.os.Bundle;

import com.google.android.material.snackbar.Snackbar;
import com.elderex.reader.R;
import com.elderex.reader.article.articleActivity;
import com.elderex.reader.dialog.bottomDialog_comment;

import app.user.handlers.AppPrefs;
import com.lxj.xpopup.core.PopupInfo;
import selection.TextSelectionPopup;

/**
 * Selection menu action that opens a comment dialog for the selected range, only when logged in.
 */
public final class CommentDialogAction implements TextSelectionPopup.Menu.SelectionMenuListener {
    public final articleActivity activity;

    public CommentDialogAction(articleActivity articleactivity) {
        this.activity = articleactivity;
    }

    @Override
    public final void onAction() {
        articleActivity articleactivity = this.activity;
        // The popup is cleared first, but selectionStart and selectionEnd stay set and are sent
        // with the comment.
        articleactivity.isScrollLocked = false;
        articleactivity.isTextSelecting = false;
        articleactivity.textSelectionPopup.clearSelection();
        articleactivity.textSelectionPopup.hide();
        if (!AppPrefs.isLoggedIn()) {
            Snackbar snackbar = Snackbar.make(articleactivity.binding.rootView, R.string.please_login, Snackbar.LENGTH_LONG);
            // Type 3 of ArticleMenuClickHandler falls into its default branch, which opens the
            // login screen.
            snackbar.setAction(R.string.snackbar_action_login, new ArticleMenuClickHandler(articleactivity, 3));
            snackbar.show();
            return;
        }
        articleactivity.trimSelection();
        Bundle bundle = new Bundle();
        bundle.putString("articleID", articleactivity.article.getArticleID());
        bundle.putString("content", articleactivity.lastText);
        bundle.putString("title", articleactivity.selectedText);
        // isUnderline with pos_start and pos_end tie the comment to a text range instead of the
        // whole article.
        bundle.putBoolean("isUnderline", true);
        bundle.putInt("pos_start", articleactivity.selectionStart);
        bundle.putInt("pos_end", articleactivity.selectionEnd);
        bottomDialog_comment commentDialog = new bottomDialog_comment(articleactivity.context, bundle, new CommentSubmitListener(articleactivity));
        PopupInfo popupConfig = new PopupInfo();
        // The popup config is set before show, so it is in place when the dialog opens.
        popupConfig.xPopupCallback = new UnderlineCommentPopup(articleactivity, commentDialog);
        commentDialog.popupInfo = popupConfig;
        commentDialog.show();
    }
}
