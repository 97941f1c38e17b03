/*
 * Receives the server's reply to an underline deletion and stores its body in the fragment's
 * responseText. Failures are ignored, so the local removal stands either way.
 */
package app.underline;

import http.HttpResponse;

import java.io.IOException;

import network.ApiClient;

public final class UnderlineUpdateCallback implements ApiClient.HttpCallback {
    public final UnderlineFragment fragment;

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        fragment.responseText = response.body.string();
    }

    public UnderlineUpdateCallback(UnderlineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(IOException e) {

    }
}
