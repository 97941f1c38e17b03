/*
 * Callback that ignores both the response and any failure, for requests whose outcome is not used.
 */
package com.elderex.reader.article;

import http.HttpResponse;

import java.io.IOException;

import network.ApiClient;

/**
 * 空回调
 */
public final class EmptyCommentCallback implements ApiClient.HttpCallback {
    @Override
    public void onResponse(HttpResponse response) {}

    @Override
    public void onFailure(IOException e) {}
}
