package app.user.handlers;

import android.view.View;

import app.net.ApiClient;

import com.elderex.reader.database.history;
import com.elderex.reader.user.FavoriteDeleteCallback;
import com.elderex.reader.user.favoriteActivity;

// Long click on a favorite: shows the progress view and sends the article request.
public final class HistoryLongClickListener implements View.OnLongClickListener {

    public final com.elderex.reader.user.FavoriteAdapter holder;
    public final history history;

    public HistoryLongClickListener(com.elderex.reader.user.FavoriteAdapter holder, history history) {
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

        ApiClient.getInstance().request(url, n, new FavoriteDeleteCallback(holder, history));
        return true;
    }
}
