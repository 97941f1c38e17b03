package app.music;

import android.content.Intent;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.elderex.reader.R;
import com.elderex.reader.postArticle.myArticleActivity;
import com.elderex.reader.us.aboutActivity;
import com.elderex.reader.user.ideasActivity;
import com.elderex.reader.user.loginActivity;

import app.user.handlers.AppPrefs;

/**
 * Click handler for the person page's submissions, about and ideas rows, and for the "please
 * login" snackbar actions; index picks the action and any index past 2 opens login.
 */
public final class PersonClickListener implements View.OnClickListener {
    /**
     * 0 opens my submissions, 1 about and 2 ideas; any other value, negatives included, opens
     * login.
     */
    public final int index;
    public final PersonFragment fragment;

    public PersonClickListener(PersonFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                // My submissions need a signed-in user; otherwise the snackbar action leads to
                // login.
                if (!AppPrefs.isLoggedIn()) {
                    showLoginSnackbar();
                } else {
                    fragment.startActivity(new Intent(fragment.getContext(), myArticleActivity.class));
                }
                break;
            case 1:
                // About is the one row that needs no signed-in user.
                fragment.startActivity(new Intent(fragment.getContext(), aboutActivity.class));
                break;
            case 2:
                // Ideas are gated like submissions.
                if (!AppPrefs.isLoggedIn()) {
                    showLoginSnackbar();
                } else {
                    fragment.startActivity(new Intent(fragment.getContext(), ideasActivity.class));
                }
                break;
            default:
                fragment.startActivity(new Intent(fragment.getContext(), loginActivity.class));
                break;
        }
    }

    /**
     * Shown by indices 0 and 2 when no user is signed in, anchored to the fragment's root view.
     */
    public final void showLoginSnackbar() {
        Snackbar snackbar = Snackbar.make(fragment.binding.rootView, R.string.please_login, Snackbar.LENGTH_LONG);
        // Index 4 takes the default branch, so tapping the action opens login directly.
        snackbar.setAction(R.string.snackbar_action_login, new PersonClickListener(fragment, 4));
        snackbar.show();
    }
}
