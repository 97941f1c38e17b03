/*
 * Callback for the unmark-author request; both methods are empty, so its failure and reply are
 * both discarded.
 */
package app.author.ui;

import http.HttpResponse;

import java.io.IOException;

import network.ApiClient;

/**
 * 取消作者收藏网络请求回调（空回调）
 */
public final class UnlikeCallback implements ApiClient.HttpCallback {
    public UnlikeCallback() {
    }

    @Override
    public final void onFailure(IOException e) {
    }

    @Override
    public final void onResponse(HttpResponse response) {
    }
}
