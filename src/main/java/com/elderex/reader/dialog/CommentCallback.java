/*
 * Handles the HTTP result of a comment request for a bottomDialog_comment. On success it reads the
 * body into the dialog's response field, logs it and posts a HandlerTask back to the dialog view.
 * On failure it posts a UiTask instead. Both tasks receive this callback, so they can reach the
 * dialog through its public field.
 */
package com.elderex.reader.dialog;

import common.HandlerTask;

import app.article.callbacks.UiTask;

import http.HttpResponse;

import java.io.IOException;

import network.ApiClient;

/**
 * 评论请求回调处理
 */
public final class CommentCallback implements ApiClient.HttpCallback {
    /**
     * The dialog whose response field is written and whose view queue receives the follow-up
     * tasks.
     */
    public final bottomDialog_comment dialog;

    public CommentCallback(bottomDialog_comment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        // The body is read here, on the callback's thread, before posting, so the posted task
        // finds the string already stored in dialog.response.
        dialog.response = response.body.string();
        System.out.println("返回:" + dialog.response);
        // View.post queues the task on the dialog view's message queue rather than running it on
        // this thread.
        dialog.post(new HandlerTask(this, 9));
    }

    @Override
    public final void onFailure(IOException e) {
        // Nothing from the exception is passed on; the posted task gets only this callback.
        dialog.post(new UiTask(this, 4));
    }
}
