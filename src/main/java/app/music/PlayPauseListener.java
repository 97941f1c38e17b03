package app.music;

import com.freedom.lauzy.playpauseviewlib.PlayPauseView;

/**
 * Holds the player fragment for the play-pause view callback.
 */
public final class PlayPauseListener implements PlayPauseView.PlayPauseListener {
    public final MusicFragment player;

    public PlayPauseListener(MusicFragment player) {
        this.player = player;
    }

    // tapped while paused: start the sound
    @Override
    public void play() {
        player.setPlaybackState(true);
    }

    // tapped while playing: pause the sound
    @Override
    public void pause() {
        player.setPlaybackState(false);
    }

}
