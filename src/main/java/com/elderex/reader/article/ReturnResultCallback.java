package com.elderex.reader.article;

import f8.e0_2;

import java.io.IOException;

import net.HttpHelper;

/**
 * Generic callback that only logs the response body; failures are ignored.
 */
public final class ReturnResultCallback implements HttpHelper.HttpCallback {
    @Override
    public void onResponse(e0_2 response) throws IOException {
        System.out.println("返回结果 = " + response.j.A());
    }

    @Override
    public void onFailure(IOException e1) {
    }
}
