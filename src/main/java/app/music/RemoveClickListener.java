package app.music;

import android.view.View;

import playback.PlaybackState;

import java.util.Objects;

/**
 * Removes one playlist entry and keeps PlaybackState.currentIndex pointing at the same track.
 */
public final class RemoveClickListener implements View.OnClickListener {
    public final MusicFragment.PlaylistAdapter holder;
    public final int position;


    public RemoveClickListener(MusicFragment.PlaylistAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        MusicFragment.PlaylistAdapter f = this.holder;
        int p = position;
        Objects.requireNonNull(f);
        // The item is removed before the notifications so the adapter sees the new size.
        PlaybackState.history.remove(p);
        f.outer.playlistAdapter.notifyItemRemoved(p);
        // Rows from p onward are re-bound so their stored positions match the shifted list.
        f.outer.playlistAdapter.notifyItemRangeChanged(p, PlaybackState.history.size());
        int i = PlaybackState.currentIndex;
        // Removing an entry before the current one shifts the current index down.
        if (p < i) {
            PlaybackState.setCurrentIndex(i - 1);
        }
    }
}
