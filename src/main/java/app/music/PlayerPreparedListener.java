/*
 * Runs once the media player is prepared. It sets the seek bar range to the track duration,
 * applies any pending restore, refreshes the time text, and clears isReset so sharing and seeking
 * work again. With autoPlay it starts playback; otherwise it replaces the loading indicator with
 * the play button.
 */
package app.music;

import android.media.MediaPlayer;
import android.view.View;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final boolean autoPlay;
    public final MusicFragment player;

    public PlayerPreparedListener(MusicFragment player, boolean autoPlay) {
        this.player = player;
        this.autoPlay = autoPlay;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        player.counter = 0;
        // keepProgress is true while the user drags the seek bar, so the thumb is not snapped back
        // in the middle of a drag.
        if (!player.keepProgress) {
            player.binding.seekBar.setProgress(0);
        }
        // currentPosition holds the track duration here, and that value is used as the seek bar
        // maximum.
        player.currentPosition = player.mediaPlayer.getDuration();
        player.binding.seekBar.setMax(player.currentPosition);
        // A restore applies the saved position once, against the new maximum, and then clears the
        // flag, so later prepares start from zero.
        if (player.isRestoring) {
            player.isRestoring = false;
            player.binding.seekBar.setProgress(player.savedProgress);
            player.mediaPlayer.seekTo(player.savedProgress);
        }
        player.updateTimeText();
        player.isReset = false;
        if (autoPlay) {
            player.setPlaybackState(true);
            return;
        }
        player.binding.progressBar.setVisibility(View.INVISIBLE);
        player.binding.buttonPlay.setVisibility(View.VISIBLE);
    }
}
