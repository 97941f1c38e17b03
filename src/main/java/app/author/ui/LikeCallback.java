/*
 * Callback for the mark-author request; both methods are empty, so its failure and reply are
 * dropped.
 */
package app.author.ui;

import http.HttpResponse;

import java.io.IOException;

import network.ApiClient;

/**
 * 收藏作者网络请求回调（空回调）
 */
public final class LikeCallback implements ApiClient.HttpCallback {
    public LikeCallback() {
    }

    @Override
    public final void onFailure(IOException e) {
    }

    @Override
    public final void onResponse(HttpResponse response) {
    }
}
