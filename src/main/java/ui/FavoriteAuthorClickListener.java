/*
 * Click listener for FavoriteArticleDialog, selected by action code. Code 0 opens
 * authorDetailsActivity with the article's author as the name extra, and any other code starts the
 * refresh request.
 */
package ui;

import android.content.Intent;
import android.view.View;

import com.elderex.reader.authors.authorDetailsActivity;

import app.user.handlers.AppPrefs;
import network.ApiClient;

public final class FavoriteAuthorClickListener implements View.OnClickListener {
    public final int action;
    public final FavoriteArticleDialog owner;

    public FavoriteAuthorClickListener(FavoriteArticleDialog favoriteArticleDialog, int action) {
        this.action = action;
        this.owner = favoriteArticleDialog;
    }

    public void onClick(View view) {
        switch (action) {
            case 0: {
                Intent intent = new Intent(this.owner.context, authorDetailsActivity.class);
                intent.putExtra("name", this.owner.article.getAuthor());
                this.owner.context.startActivity(intent);
                return;
            }
            default:
                // The progress bar is shown in place of the refresh icon before posting. The body
                // wraps the stored uid, so uid 42 sends (uid,42), and FavoriteRequestCallback
                // handles the reply.
                this.owner.binding.progressBar.setVisibility(View.VISIBLE);
                this.owner.binding.icRefresh.setVisibility(View.INVISIBLE);
                ApiClient.getInstance().post(ApiClient.random_article_url, "(uid," + AppPrefs.getUid() + ")", new FavoriteRequestCallback(this.owner));
                return;
        }
    }
}
