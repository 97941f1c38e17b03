/*
 * Prints the body of an ApiClient reply to standard output under a fixed label; a failed request
 * is ignored without output.
 */
package com.elderex.reader.article;

import http.HttpResponse;

import java.io.IOException;

import network.ApiClient;

public final class ReturnResultCallback implements ApiClient.HttpCallback {
    @Override
    public void onResponse(HttpResponse response) throws IOException {
        System.out.println("返回结果 = " + response.body.string());
    }

    @Override
    public void onFailure(IOException e) {
    }
}
