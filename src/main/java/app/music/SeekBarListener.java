/*
 * Lets the user seek by dragging the seek bar. keepProgress stays true during the drag. On release
 * the player seeks to the chosen position unless no track is ready (isReset), and a paused player
 * is started with its button switched to playing.
 */
package app.music;

import android.widget.SeekBar;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final MusicFragment player;

    public SeekBarListener(MusicFragment player) {
        this.player = player;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        player.keepProgress = true;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        player.keepProgress = false;
        if (!player.isReset) {
            player.mediaPlayer.seekTo(seekBar.getProgress());
            if (!player.mediaPlayer.isPlaying()) {
                player.startPlayback();
                player.binding.buttonPlay.play();
            }
        }
    }
}
