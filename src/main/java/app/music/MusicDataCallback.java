/*
 * Network callback for music data: failures are dropped silently. A successful response goes to a
 * new MusicDataParseThread, so reading and storing the body happen off the callback thread.
 */
package app.music;

import http.HttpResponse;
import network.ApiClient;

import java.io.IOException;

public final class MusicDataCallback implements ApiClient.HttpCallback {
    public final MusicFragment player;

    public MusicDataCallback(MusicFragment player) {
        this.player = player;
    }

    @Override
    public final void onFailure(IOException e) {
    }

    @Override
    public final void onResponse(HttpResponse response) {
        new MusicDataParseThread(this, response).start();
    }
}
