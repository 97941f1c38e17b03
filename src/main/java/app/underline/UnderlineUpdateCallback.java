package app.underline;

import f8.e0_2;

import java.io.IOException;

import network.ApiClient;

/**
 * Callback for the un-mark request. It only stores the reply text and does nothing on failure.
 */
public final class UnderlineUpdateCallback implements ApiClient.HttpCallback {
    public final UnderlineFragment fragment;

    @Override
    public final void onResponse(e0_2 response) throws IOException {
        fragment.responseText = response.j.A();
    }

    public UnderlineUpdateCallback(UnderlineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(IOException e) {

    }
}
