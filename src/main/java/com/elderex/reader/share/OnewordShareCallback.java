package com.elderex.reader.share;

/**
 * The thread that renders and saves the one-word share card; PostResultTask reaches the screen
 * through outer.host.
 */
public abstract class OnewordShareCallback extends Thread {
    public final shareOnewordActivity.ShareAction outer;

    public OnewordShareCallback(shareOnewordActivity.ShareAction outer) {
        this.outer = outer;
    }
}
