/*
 * Receives the reply to the like request sent on deletion and stores its body in the fragment's
 * responseText, the field OnewordParseThread reads for page replies.
 */
package app.underline;

import http.HttpResponse;

import network.ApiClient;

import java.io.IOException;

public final class FetchCallback implements ApiClient.HttpCallback {
    public final OnewordFragment fragment;

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        //  获取返回内容
        this.fragment.responseText = response.body.string();
    }

    public FetchCallback(OnewordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(IOException iOException) {
    }
}
