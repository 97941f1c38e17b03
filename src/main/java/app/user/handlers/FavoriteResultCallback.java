/*
 * Result handler for the article screen opened from a favorite row. It removes the row only when
 * the screen reports the article is no longer liked and the returned ID matches this row's
 * article.
 */
package app.user.handlers;

import android.content.Intent;

import app.launcher.ResultCallback;

import com.elderex.reader.database.history;
import com.elderex.reader.user.favoriteActivity;

// If the user unfavorited the article inside the detail screen, drop the row.
public final class FavoriteResultCallback implements ResultCallback {

    public final favoriteActivity.FavoriteAdapter adapter;
    public final history history;
    public final int position;

    public FavoriteResultCallback(favoriteActivity.FavoriteAdapter adapter, history history, int position) {
        this.adapter = adapter;
        this.history = history;
        this.position = position;
    }

    @Override
    public void onResult(Object input, Object result) {
        Intent intent = (Intent) result;
        // A missing isLike extra defaults to true, so the row stays unless the screen explicitly
        // sends false.
        if (intent != null && !intent.getBooleanExtra("isLike", true)) {
            String articleID = intent.getStringExtra("articleID");
            // Removal happens only when the returned article is the one this row showed, so a
            // result about another article leaves the list alone.
            if (articleID.equals(history.getArticleID())) {
                favoriteActivity.removeItem(adapter.activity, position);
            }
        }

    }
}
