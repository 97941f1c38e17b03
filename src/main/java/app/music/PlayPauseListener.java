package app.music;

import com.freedom.lauzy.playpauseviewlib.PlayPauseView;

/**
 * Holds the player fragment for the play-pause view callback.
 */
public final class PlayPauseListener implements PlayPauseView.d_2 {
    public final MusicFragment player;

    public PlayPauseListener(MusicFragment player) {
        this.player = player;
    }

}
