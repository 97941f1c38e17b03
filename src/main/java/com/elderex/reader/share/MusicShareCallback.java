package com.elderex.reader.share;

/**
 * The thread that renders and saves the song share card; PostResultTask reaches the screen
 * through outer.host.
 */
public abstract class MusicShareCallback extends Thread {
    public final shareMusicActivity.SaveAction outer;

    public MusicShareCallback(shareMusicActivity.SaveAction outer) {
        this.outer = outer;
    }
}
