package app.user.handlers;

import android.view.View;

import network.ApiClient;

import com.elderex.reader.database.history;
import com.elderex.reader.user.FavoriteResponseListener;
import com.elderex.reader.user.favoriteActivity;

// Long click on a favorite: shows the progress view and sends the article request.
public final class HistoryLongClickListener implements View.OnLongClickListener {

    public final favoriteActivity.FavoriteAdapter holder;
    public final history history;

    public HistoryLongClickListener(favoriteActivity.FavoriteAdapter holder, history history) {
        this.holder = holder;
        this.history = history;
    }

    @Override
    public boolean onLongClick(View view) {
        // The progress view is shown before the request is sent.
        holder.activity.binding.progressView.setVisibility(View.VISIBLE);
        String url = ApiClient.favoriteUrl;
        // The request argument has the form "(articleID,<id>)"; for an id of 42 it is
        // "(articleID,42)".
        String n = "(articleID," + history.getArticleID() + ")";

        ApiClient.getInstance().post(url, n, new FavoriteResponseListener(holder, history));
        return true;
    }
}
