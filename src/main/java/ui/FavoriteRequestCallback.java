package ui;

import com.elderex.reader.entity.article;

import app.tasks.TaskRunnable;
import json.JsonParser;
import network.ApiClient;

import java.io.IOException;

/**
 * Any non-article response goes through the same path as a network failure.
 */
public final class FavoriteRequestCallback implements ApiClient.HttpCallback {
    public final FavoriteArticleDialog presenter;

    public void onResponse(f8.e0_2 httpResponse) throws IOException {
        this.presenter.responseBody = httpResponse.j.A();
        // A body of "empty" or one without a "title" key is treated as no result.
        if ("empty".equals(this.presenter.responseBody) || !this.presenter.responseBody.contains("title")) {
            this.presenter.handler.post(new TaskRunnable(this.presenter, 10));
        } else {
            // Parsing happens on the callback thread; only the UI update is posted to the handler.
            article favorite = new JsonParser().fromJson(this.presenter.responseBody, article.class);
            this.presenter.handler.post(new androidx.emoji2.text.k_2(this, 6));
        }
    }

    public FavoriteRequestCallback(FavoriteArticleDialog favoriteArticleDialog) {
        this.presenter = favoriteArticleDialog;
    }

    public void onFailure(IOException iOException) {
        // Failure posts the same task as an empty response.
        this.presenter.handler.post(new TaskRunnable(this.presenter, 10));
    }
}
