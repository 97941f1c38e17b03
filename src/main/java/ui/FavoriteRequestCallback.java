/*
 * Handles the reply to the favourite dialog's refresh request and posts the outcome to the
 * dialog's handler. A failure or an unusable reply posts HandlerTask with code 10. A usable reply
 * is parsed into favorite, and UiResultTask with code 6 is posted.
 */
package ui;

import com.elderex.reader.entity.article;

import common.HandlerTask;
import com.google.gson.Gson;
import network.ApiClient;
import http.HttpResponse;

import java.io.IOException;

public final class FavoriteRequestCallback implements ApiClient.HttpCallback {
    public final FavoriteArticleDialog presenter;
    /**
     * The favourite parsed from the last reply, read by the task that shows it.
     */
    public article favorite;

    public void onResponse(HttpResponse httpResponse) throws IOException {
        this.presenter.responseBody = httpResponse.body.string();
        // A reply is unusable when it equals "empty" or has no "title" text anywhere; otherwise
        // Gson maps the whole body onto an article.
        if ("empty".equals(this.presenter.responseBody) || !this.presenter.responseBody.contains("title")) {
            this.presenter.handler.post(new HandlerTask(this.presenter, 10));
        } else {
            this.favorite = new Gson().fromJson(this.presenter.responseBody, article.class);
            this.presenter.handler.post(new common.UiResultTask(this, 6));
        }
    }

    public FavoriteRequestCallback(FavoriteArticleDialog favoriteArticleDialog) {
        this.presenter = favoriteArticleDialog;
    }

    public void onFailure(IOException iOException) {
        this.presenter.handler.post(new HandlerTask(this.presenter, 10));
    }
}
