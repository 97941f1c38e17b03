/*
 * Menu click listener for the music player. Action 0 opens the share screen with the current
 * song's title, picture, author and URL; any other action builds the playlist bottom sheet over
 * the playback history and shows it. isReset blocks sharing until onPrepared clears it.
 * isPlaylistShowing is set here and cleared by PopupDismissListener, and it tells other controls
 * to refresh the adapter.
 */
package app.music;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.elderex.reader.R;
import com.elderex.reader.share.shareMusicActivity;

import views.ViewBindings;
import playback.PlaybackState;
import store.MusicStore;

import theme.DarkModeUtils;

public final class PlayerMenuClickListener implements View.OnClickListener {
    public final int action;
    public final MusicFragment player;

    public PlayerMenuClickListener(MusicFragment player, int action) {
        this.action = action;
        this.player = player;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // While isReset is true the current song is still loading, so the user is asked to
                // wait instead of sharing incomplete data.
                if (player.isReset) {
                    Snackbar.make(player.binding.rootView, R.string.getting_music_wait, Snackbar.LENGTH_LONG).show();
                    return;
                }
                Intent intent = new Intent(player.getContext(), shareMusicActivity.class);
                intent.putExtra("title", player.currentSong.getName());
                intent.putExtra("pic", player.currentSong.getPic());
                intent.putExtra("author", player.currentSong.getAuthor());
                intent.putExtra("url", player.currentSong.getUrl());
                player.startActivity(intent);
                break;
            default:
                // A new MusicStore is built on every open; its second argument is true when dark
                // mode is off.
                player.musicStore = new MusicStore(player.getContext(), !DarkModeUtils.isDarkMode(player.getContext()));
                LayoutInflater inflater = player.getLayoutInflater();
                View sheetView = inflater
                        .inflate(R.layout.bottom_sheet_play_list, null, false);
                // 检查播放列表布局中的必需控件
                int missingId = R.id.recyclerview;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(sheetView, R.id.recyclerview);
                if (recyclerView != null) {
                    missingId = R.id.title;
                    if (ViewBindings.findChildViewById(sheetView, R.id.title) != null) {
                        // The inflated root must be a ConstraintLayout for this cast.
                        ConstraintLayout layout = (ConstraintLayout) sheetView;
                        player.musicStore.setContentView(layout);
                        player.playlistAdapter = player.new PlaylistAdapter();
                        LinearLayoutManager layoutManager = new LinearLayoutManager(player.getContext());
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(player.playlistAdapter);
                        // The list opens at the entry that is currently playing.
                        recyclerView.scrollToPosition(PlaybackState.currentIndex);
                        player.isPlaylistShowing = true;
                        player.musicStore.setOnDismissListener(new PopupDismissListener(player));
                        player.musicStore.show();
                        return;
                    }
                }
                // Reached only when a required view is missing, so a bad layout fails at once with
                // the resource name in the message.
                String resourceName = sheetView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
