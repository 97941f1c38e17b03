/*
 * Reads the music data response body on its own thread and, when the body looks like track data,
 * starts a MusicSaveThread to store it. A body that fails to read becomes an empty string, which
 * contains no "pic" and so stores nothing.
 */
package app.music;

import http.HttpResponse;

import java.io.IOException;
import java.util.Objects;

public final class MusicDataParseThread extends Thread {
    public final MusicDataCallback parent;
    public final HttpResponse response;

    public MusicDataParseThread(MusicDataCallback musicDataCallback, HttpResponse response) {
        parent = musicDataCallback;
        this.response = response;
    }

    @Override
    public final void run() {
        super.run();
        String body;
        try {
            body = this.response.body.string();
        } catch (IOException iOException) {
            iOException.printStackTrace();
            body = "";
        }
        System.out.println("音乐数据 = " + body);
        // 添加音乐到数据库
        MusicFragment player = this.parent.player;
        Objects.requireNonNull(player);
        if (body.contains("pic")) {
            // notifyUi is false, so the save ends without posting a UI update.
            MusicSaveThread musicSaveThread = new MusicSaveThread(player, body, false);
            musicSaveThread.start();
        }
    }
}
