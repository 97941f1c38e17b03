/*
 * When the media player reaches the end of a track, playback moves on to a random track with
 * autoplay requested.
 */
package app.music;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MusicFragment player;

    public PlaybackCompletionListener(MusicFragment player) {
        this.player = player;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        this.player.playRandomMusic(true);
    }
}
