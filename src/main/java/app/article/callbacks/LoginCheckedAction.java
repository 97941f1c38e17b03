/*
 * Selection menu action that ends the selection and, for a logged-in user, adds an underline to
 * the selected passage through activity.addUnderline.
 */
package app.article.callbacks;

import com.google.android.material.snackbar.Snackbar;
import com.elderex.reader.R;
import com.elderex.reader.article.articleActivity;

import app.user.handlers.AppPrefs;
import selection.TextSelectionPopup;

public final class LoginCheckedAction implements TextSelectionPopup.Menu.SelectionMenuListener {
    public final articleActivity activity;

    public LoginCheckedAction(articleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        // State is reset before the login check, so the selection closes whether or not the user
        // is logged in.
        activity.isScrollLocked = false;
        activity.isTextSelecting = false;
        activity.textSelectionPopup.clearSelection();
        activity.textSelectionPopup.hide();
        if (!AppPrefs.isLoggedIn()) {
            Snackbar snackbar = Snackbar.make(activity.binding.rootView, R.string.please_login, Snackbar.LENGTH_LONG);
            // Type 2 falls to ArticleClickHandler's default branch, which opens login.
            snackbar.setAction(R.string.snackbar_action_login, new ArticleClickHandler(activity, 2));
            snackbar.show();
            return;
        }
        activity.addUnderline();
    }
}
