/*
 * Handles taps on the like button and on the author name of the article screen, and opens login
 * for any other type. A like from a logged-out user shows a snackbar whose action is an
 * ArticleButtonClickHandler of type 2, which opens login.
 */
package app.article.callbacks;

import android.content.Intent;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.elderex.reader.R;
import com.elderex.reader.article.articleActivity;
import com.elderex.reader.authors.authorDetailsActivity;
import com.elderex.reader.user.loginActivity;

import app.user.handlers.AppPrefs;

public final class ArticleClickHandler implements View.OnClickListener {
    // Selects the action: 0 like, 1 author page, otherwise login
    public final int type;
    public final articleActivity activity;

    public ArticleClickHandler(articleActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                if (!AppPrefs.isLoggedIn()) {
                    Snackbar snackbar = Snackbar.make(activity.binding.rootView, R.string.please_login, Snackbar.LENGTH_LONG);
                    snackbar.setAction(R.string.snackbar_action_login, new ArticleButtonClickHandler(activity, 2));
                    snackbar.show();
                    return;
                }
                // The count moves before the flag flips. With 10 likes and not yet liked, the
                // count becomes 11 and isLiked turns true; a second tap brings it back to 10.
                if (activity.isLiked) {
                    activity.article.setNumber_like(activity.article.getNumber_like() - 1);
                } else {
                    activity.article.setNumber_like(activity.article.getNumber_like() + 1);
                }
                activity.isLiked = !activity.isLiked;
                // The button and the stored count change before likeArticle is called with the new
                // state.
                activity.updateFavoriteButton();
                activity.likeArticle(activity.isLiked);
                return;
            case 1:
                Intent intent = new Intent(activity.context, authorDetailsActivity.class);
                // The author page receives only the author name, under the "name" extra.
                intent.putExtra("name", activity.article.getAuthor());
                activity.startActivity(intent);
                return;
            default:
                activity.startActivity(new Intent(activity, loginActivity.class));
                return;
        }
    }
}
