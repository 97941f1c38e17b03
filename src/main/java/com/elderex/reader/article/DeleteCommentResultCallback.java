package com.elderex.reader.article;

import f8.e0_2;

import java.io.IOException;

import net.HttpHelper;

/**
 * Callback for the comment delete request; it only logs the response body, and failures are
 * ignored.
 */
public final class DeleteCommentResultCallback implements HttpHelper.HttpCallback {
    @Override
    public void onResponse(e0_2 response) throws IOException {
        System.out.println("删除评论结果:" + response.j.A());
    }

    @Override
    public void onFailure(IOException e1) {
    }
}
