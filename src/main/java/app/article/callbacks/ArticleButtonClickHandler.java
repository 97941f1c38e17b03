/*
 * Routes taps on the article screen's buttons, with the type fixed at construction choosing one of
 * five actions. Each branch reads or changes state held on the articleActivity: the selection
 * flags, the login state, the loaded article and its view binding. When a logged-out user tries to
 * comment, a snackbar appears whose action is another instance of this class with type 3, which
 * opens the login screen.
 */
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

public final class ArticleButtonClickHandler implements View.OnClickListener {
    // 0 content tap, 1 comment dialog, 2 and 3 login, otherwise hide the welcome layout
    public final int type;
    public final articleActivity activity;

    public ArticleButtonClickHandler(articleActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                // Either flag means a selection is active, so this tap only ends it. All three
                // flags are reset and the popup is cleared and hidden; the bottom sheet opens only
                // on a later tap.
                if (activity.isScrollLocked || activity.isDirty) {
                    activity.isDirty = false;
                    activity.isScrollLocked = false;
                    activity.isTextSelecting = false;
                    activity.textSelectionPopup.clearSelection();
                    activity.textSelectionPopup.hide();
                    break;
                } else {
                    activity.showBottomSheet();
                    break;
                }
            case 1:
                // Login is checked before any dialog is built, so a logged-out user sees only the
                // snackbar.
                if (!AppPrefs.isLoggedIn()) {
                    Snackbar snackbar = Snackbar.make(activity.binding.rootView, R.string.please_login, Snackbar.LENGTH_LONG);
                    snackbar.setAction(R.string.snackbar_action_login, new ArticleButtonClickHandler(activity, 3));
                    snackbar.show();
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("articleID", activity.article.getArticleID());
                bundle.putString("content", activity.lastText);
                bundle.putString("title", activity.article.getTitle());
                // The bundle carries the article title and lastText, so this comment belongs to
                // the whole article rather than to a selected range.
                bottomDialog_comment commentDialog = new bottomDialog_comment(activity.context, bundle, new ArticleCommentListener(activity, 1));
                PopupInfo popupConfig = new PopupInfo();
                popupConfig.xPopupCallback = new ArticleCommentPopup(activity, commentDialog);
                // The popup callback is attached before show, so it is in place when the dialog
                // opens.
                commentDialog.popupInfo = popupConfig;
                commentDialog.show();
                break;
            // Types 2 and 3 do the same thing: both open the login screen.
            case 2:
                activity.startActivity(new Intent(activity, loginActivity.class));
                break;
            case 3:
                activity.startActivity(new Intent(activity, loginActivity.class));
                break;
            default:
                // The layout is hidden before loadRandomArticle runs.
                activity.binding.welcomeLayout.getRoot().setVisibility(View.GONE);
                activity.loadRandomArticle();
                break;
        }
    }
}
