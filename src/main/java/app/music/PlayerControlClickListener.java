/*
 * Click listener for the player controls. Action 0 moves to the next entry in the playback
 * history, or to a random track when no entry is left. Any other action hides the error layout and
 * retries with a random track.
 */
package app.music;

import android.view.View;

import com.elderex.reader.database.music_history;

import playback.PlaybackState;

public final class PlayerControlClickListener implements View.OnClickListener {
    public final MusicFragment player;
    public final int action;

    public PlayerControlClickListener(MusicFragment player, int action) {
        this.action = action;
        this.player = player;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                player.binding.seekBar.setProgress(0);
                // Clears the highlight on the entry being left; the guard stops get from failing
                // on an empty history.
                if (!PlaybackState.history.isEmpty()) {
                    PlaybackState.history.get(PlaybackState.currentIndex).setViewtype(0);
                }
                final music_history music;
                // The index advances only while a later entry exists. With 3 entries and
                // currentIndex 1, it becomes 2 and that entry is highlighted; at index 2 the list
                // is used up and a random track plays.
                if (PlaybackState.currentIndex < PlaybackState.history.size() - 1) {
                    PlaybackState.currentIndex++;
                    PlaybackState.history.get(PlaybackState.currentIndex).setViewtype(1);
                    music = PlaybackState.history.get(PlaybackState.currentIndex);
                } else {
                    music = null;
                }
                // 判断音乐数据
                if (music == null) {
                    player.playRandomMusic(true);
                } else {
                    // addToHistory false stops the prepare thread adding this replayed track to history
                    // again.
                    player.addToHistory = false;
                    player.playMusicFromJson(music.getData(), true);
                }
                // An open playlist sheet is refreshed so the moved highlight shows.
                if (player.isPlaylistShowing && player.playlistAdapter != null) {
                    player.playlistAdapter.notifyDataSetChanged();
                    break;
                }
                break;
            default:
                player.binding.errorLayout.getRoot().setVisibility(View.INVISIBLE);
                player.playRandomMusic(true);
                break;
        }
    }
}
