package app.music;

import android.view.View;

import playback.PlaybackState;

import java.util.Objects;

/**
 * Removes one playlist entry and keeps PlaybackState.currentIndex pointing at the same track.
 */
public final class RemoveClickListener implements View.OnClickListener {
    public final MusicFragment.PlaylistAdapter adapter;
    public final int position;


    public RemoveClickListener(MusicFragment.PlaylistAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Objects.requireNonNull(adapter);
        // The item is removed before the notifications so the adapter sees the new size.
        PlaybackState.history.remove(position);
        adapter.outer.playlistAdapter.notifyItemRemoved(position);
        // Rows from position onward are re-bound so their stored positions match the shifted list.
        adapter.outer.playlistAdapter.notifyItemRangeChanged(position, PlaybackState.history.size());
        int current = PlaybackState.currentIndex;
        // Removing an entry before the current one shifts the current index down.
        if (position < current) {
            PlaybackState.setCurrentIndex(current - 1);
        }
    }
}
