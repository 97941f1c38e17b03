package com.elderex.reader.share;

/**
 * The thread that saves the rendered song share card; PostResultTask reaches the screen
 * through outer.host.
 */
public abstract class MusicSaveThread extends Thread {
    public final shareMusicActivity.SaveAction outer;

    public MusicSaveThread(shareMusicActivity.SaveAction outer) {
        // Fixed at construction; the save reports through this action.
        this.outer = outer;
    }
}
