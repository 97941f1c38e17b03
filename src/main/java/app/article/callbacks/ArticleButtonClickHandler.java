package app.article.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.elderex.reader.R;
import com.elderex.reader.article.articleActivity;
import com.elderex.reader.dialog.bottomDialog_comment;
import com.elderex.reader.user.loginActivity;

import app.user.handlers.AppPrefs;
import listeners.ArticleCommentListener;
import com.lxj.xpopup.core.PopupInfo;

/**
 * Button click listener for the article screen; one class serves several actions, chosen by type.
 */
public final class ArticleButtonClickHandler implements View.OnClickListener {
    // 0 content tap, 1 comment dialog, 2 and 3 login, otherwise hide the welcome layout
    public final int type;
    public final articleActivity activity;

    public ArticleButtonClickHandler(articleActivity articleactivity, int i) {
        this.type = i;
        this.activity = articleactivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        articleActivity articleactivity = this.activity;
        switch (i) {
            case 0:
                // A tap first ends any selection or dirty state; only a tap with neither opens the
                // bottom sheet.
                if (articleactivity.isScrollLocked || articleactivity.isDirty) {
                    // All selection flags are reset together so the next tap opens the sheet.
                    articleactivity.isDirty = false;
                    articleactivity.isScrollLocked = false;
                    articleactivity.isTextSelecting = false;
                    articleactivity.textSelectionPopup.clearSelection();
                    articleactivity.textSelectionPopup.hide();
                    break;
                } else {
                    articleactivity.showBottomSheet();
                    break;
                }
            case 1:
                // Commenting needs a login; the snackbar action is type 3 of this class, which
                // opens login.
                if (!AppPrefs.isLoggedIn()) {
                    Snackbar snackbar = Snackbar.make(articleactivity.binding.rootView, R.string.please_login, Snackbar.LENGTH_LONG);
                    snackbar.setAction(R.string.snackbar_action_login, new ArticleButtonClickHandler(articleactivity, 3));
                    snackbar.show();
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("articleID", articleactivity.article.getArticleID());
                // Article comments send the article title where underline comments send the
                // selected text, and no range.
                bundle.putString("content", articleactivity.lastText);
                bundle.putString("title", articleactivity.article.getTitle());
                bottomDialog_comment commentDialog = new bottomDialog_comment(articleactivity.context, bundle, new ArticleCommentListener(articleactivity, 1));
                PopupInfo popupConfig = new PopupInfo();
                popupConfig.xPopupCallback = new ArticleCommentPopup(articleactivity, commentDialog);
                commentDialog.popupInfo = popupConfig;
                commentDialog.show();
                break;
            // Types 2 and 3 do the same thing; both open the login screen.
            case 2:
                articleactivity.startActivity(new Intent(articleactivity, loginActivity.class));
                break;
            case 3:
                articleactivity.startActivity(new Intent(articleactivity, loginActivity.class));
                break;
            default:
                // 8 is View.GONE; the layout is hidden before showWelcome runs.
                articleactivity.binding.welcomeLayout.getRoot().setVisibility(8);
                articleactivity.showWelcome();
                break;
        }
    }
}
