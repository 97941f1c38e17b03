/*
 * When run, sets the shared current playback index to the position given at construction.
 */
package app.music;

import playback.PlaybackState;

public final class TrackIndexRunnable implements Runnable {
    public final int position;

    public TrackIndexRunnable(int position) {
        this.position = position;
    }

    @Override
    public final void run() {
        PlaybackState.setCurrentIndex(position);
    }
}
