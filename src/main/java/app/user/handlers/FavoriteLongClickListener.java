/*
 * Long-press on a favorite row. It makes progressBar2 visible, then posts the row's article ID to
 * ApiClient.favoriteUrl. FavoriteResponseListener handles the reply with the same adapter and
 * item.
 */
package app.user.handlers;

import android.view.View;

import network.ApiClient;

import com.elderex.reader.database.history;
import com.elderex.reader.user.FavoriteResponseListener;
import com.elderex.reader.user.favoriteActivity;

// Long click on a favorite: shows the progress view and sends the article request.
public final class FavoriteLongClickListener implements View.OnLongClickListener {

    public final favoriteActivity.FavoriteAdapter adapter;
    public final history history;

    public FavoriteLongClickListener(favoriteActivity.FavoriteAdapter adapter, history history) {
        this.adapter = adapter;
        this.history = history;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.activity.binding.progressBar2.setVisibility(View.VISIBLE);
        String url = ApiClient.favoriteUrl;
        // Example: article ID 42 yields the parameter string "(articleID,42)".
        String params = "(articleID," + history.getArticleID() + ")";

        ApiClient.getInstance().post(url, params, new FavoriteResponseListener(adapter, history));
        // Returning true consumes the long press.
        return true;
    }
}
