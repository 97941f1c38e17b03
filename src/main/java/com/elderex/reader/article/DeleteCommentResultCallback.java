/*
 * Prints the server's reply to the delete-comment request posted by DeleteCommentListener to
 * standard output; a failed request is ignored.
 */
package com.elderex.reader.article;

import http.HttpResponse;

import java.io.IOException;

import network.ApiClient;

public final class DeleteCommentResultCallback implements ApiClient.HttpCallback {
    @Override
    public void onResponse(HttpResponse response) throws IOException {
        System.out.println("删除评论结果:" + response.body.string());
    }

    @Override
    public void onFailure(IOException e) {
    }
}
