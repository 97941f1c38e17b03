/*
 * Handles clicks on PersonFragment menu items, with the index fixed at construction choosing the
 * action. 0 opens favorites and 3 opens marked authors, but only when logged in; otherwise a
 * snackbar offers login. 1 shows the loading view and posts a random-article request whose reply
 * goes to ArticleFetchCallback. 2 opens the apps screen, and 4 or any other value opens login.
 */
package app.music;

import android.content.Intent;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.elderex.reader.R;
import com.elderex.reader.us.appsActivity;
import com.elderex.reader.user.favoriteActivity;
import com.elderex.reader.user.loginActivity;
import com.elderex.reader.user.markAuthorActivity;

import network.ApiClient;
import app.user.handlers.AppPrefs;

public final class FavoriteMenuClickListener implements View.OnClickListener {
    public final int index;
    public final PersonFragment fragment;

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                // Logged-out users get a long snackbar on the fragment's root whose action is a
                // PersonClickListener rather than this class.
                if (!AppPrefs.isLoggedIn()) {
                    Snackbar snackbar = Snackbar.make(fragment.binding.rootView, R.string.please_login, Snackbar.LENGTH_LONG);
                    snackbar.setAction(R.string.snackbar_action_login, new PersonClickListener(fragment, 3));
                    snackbar.show();
                } else {
                    fragment.getContext().startActivity(new Intent(fragment.getContext(), favoriteActivity.class));
                }
                break;

            case 1:
                fragment.binding.loadingView.setVisibility(View.VISIBLE);
                // Nothing in this class hides the loading view again; that is left to the
                // callback.
                ApiClient.getInstance().post(ApiClient.random_article_url, "(uid," + AppPrefs.getUid() + ")", new ArticleFetchCallback(fragment));
                break;
            case 2:
                fragment.getContext().startActivity(new Intent(fragment.getContext(), appsActivity.class));
                break;
            case 3:
                if (!AppPrefs.isLoggedIn()) {
                    Snackbar snackbar = Snackbar.make(fragment.binding.rootView, R.string.please_login, Snackbar.LENGTH_LONG);
                    // The snackbar action reuses this class with index 4, which opens the login
                    // screen.
                    snackbar.setAction(R.string.snackbar_action_login, new FavoriteMenuClickListener(fragment, 4));
                    snackbar.show();
                } else {
                    fragment.getContext().startActivity(new Intent(fragment.getContext(), markAuthorActivity.class));
                }
                break;
            case 4:
                // Cases 4 and default start the activity through the fragment; the others use its
                // context.
                fragment.startActivity(new Intent(fragment.getContext(), loginActivity.class));
                break;
            default:
                fragment.startActivity(new Intent(fragment.getContext(), loginActivity.class));
                break;
        }
    }

    public FavoriteMenuClickListener(PersonFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }
}
