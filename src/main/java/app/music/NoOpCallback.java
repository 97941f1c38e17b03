/*
 * HTTP callback for fire-and-forget requests: a response body is read and dropped, and failures
 * are ignored.
 */
package app.music;

import http.HttpResponse;
import network.ApiClient;

import java.io.IOException;

public final class NoOpCallback implements ApiClient.HttpCallback {
    @Override
    public void onResponse(HttpResponse response) throws IOException {
        // The body is read and discarded.
        response.body.string();
    }

    @Override
    public void onFailure(IOException e) {
    }
}
