package com.elderex.reader.share;

/**
 * The thread that saves the rendered one-word share card; PostResultTask reaches the screen
 * through outer.host.
 */
public abstract class OnewordSaveThread extends Thread {
    public final shareOnewordActivity.ShareAction outer;

    public OnewordSaveThread(shareOnewordActivity.ShareAction outer) {
        // Fixed at construction; the save reports through this action.
        this.outer = outer;
    }
}
