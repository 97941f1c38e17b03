/*
 * Handles the HTTP reply for a chosen favorite and moves all UI work onto the activity's handler.
 * The body is kept on the activity so that the posted tasks can read it.
 */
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
    public final favoriteActivity.FavoriteAdapter adapter;
    public final history historyItem;

    public FavoriteResponseListener(favoriteActivity.FavoriteAdapter favoriteadapter, history history) {
        this.adapter = favoriteadapter;
        this.historyItem = history;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        // This overwrites the activity's shared responseText, which FavoriteLoadThread also
        // parses.
        this.adapter.activity.responseText = response.body.string();
        // This is a plain substring test, so "title" anywhere in the body, even inside an error
        // text, sends the body to Gson.
        if (this.adapter.activity.responseText.contains("title")) {
            article article = new Gson().fromJson(this.adapter.activity.responseText, article.class);
            // The image URL always comes from the stored history item and replaces any img_url
            // parsed from the body.
            article.setImg_url(this.historyItem.getImg());
            this.adapter.activity.handler.post(new UnderlineOrFavoriteTask(this, article, 1));
            return;
        }
        this.adapter.activity.handler.post(new UiTask(this, 13));
    }

    @Override
    public final void onFailure(IOException iOException) {
        this.adapter.activity.handler.post(new UiStateTask(this, 17));
    }
}
