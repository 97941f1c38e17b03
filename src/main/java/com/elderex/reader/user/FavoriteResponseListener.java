package com.elderex.reader.user;

import common.UiStateTask;

import com.elderex.reader.database.history;
import com.elderex.reader.entity.article;

import app.article.callbacks.UnderlineOrFavoriteTask;
import app.article.callbacks.UiTask;

import http.HttpResponse;
import network.ApiClient;

import java.io.IOException;
import com.google.gson.Gson;

/**
 * The network result is handled here, and all UI work is posted to handler. A failure goes to
 * UiStateTask, and a body without "title" goes to UiTask.
 */
public final class FavoriteResponseListener implements ApiClient.HttpCallback {
    public final favoriteActivity.FavoriteAdapter owner;
    public final history historyItem;
    // The same adapter, under the names the posted UI tasks read (callback.activity, task.owner)
    public final favoriteActivity.FavoriteAdapter callback;
    public final favoriteActivity.FavoriteAdapter task;

    public FavoriteResponseListener(favoriteActivity.FavoriteAdapter favoriteadapter, history history) {
        this.owner = favoriteadapter;
        this.callback = favoriteadapter;
        this.task = favoriteadapter;
        this.historyItem = history;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        this.owner.outer.responseText = response.body.string();
        // Any body containing "title" anywhere is parsed as an article.
        if (this.owner.outer.responseText.contains("title")) {
            article article = new Gson().fromJson(this.owner.outer.responseText, article.class);
            // The image comes from the list item, replacing whatever the response held.
            article.setImg_url(this.historyItem.getImg());
            this.owner.outer.handler.post(new UnderlineOrFavoriteTask(this, article, 1));
            return;
        }
        this.owner.outer.handler.post(new UiTask(this, 13));
    }

    @Override
    public final void onFailure(IOException iOException) {
        this.owner.outer.handler.post(new UiStateTask(this, 17));
    }
}
