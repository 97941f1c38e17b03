/*
 * Holds the views of the music player screen as final fields so code can reach them without
 * repeated lookups. An instance is built once by passing every view to the constructor, and
 * getRoot hands back the top-level layout. The error state is carried as a nested ErrorBinding
 * rather than as loose views.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.freedom.lauzy.playpauseviewlib.PlayPauseView;
import com.skydoves.androidveil.VeilLayout;

/**
 * Binding for fragment_music; MusicFragment looks the views up itself. errorLayout is the
 * included error state.
 */
public final class FragmentMusicBinding {

    @NonNull
    public final ConstraintLayout rootView;
    public final ImageView buttonMenu;
    public final ImageView buttonNext;
    public final PlayPauseView buttonPlay;
    public final ImageView buttonPre;
    public final ImageView cover;
    public final ConstraintLayout layoutAlbumCover;
    public final TextView progressAll;
    public final ProgressBar progressBar;
    public final TextView progressCurrent;
    public final SeekBar seekBar;
    public final TextView titleSong;
    public final TextView titleSonger;
    public final VeilLayout veilLayout;
    public final ErrorBinding errorLayout;

    /**
     * Arguments come in a different order from the fields, so a caller must match them by
     * position: errorBinding sits between layoutAlbumCover and progressAll and ends up stored as
     * errorLayout.
     */
    public FragmentMusicBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView buttonMenu,
            @NonNull ImageView buttonNext,
            @NonNull PlayPauseView buttonPlay,
            @NonNull ImageView buttonPre,
            @NonNull ImageView buttonShare,
            @NonNull ImageView cover,
            @NonNull ConstraintLayout layoutAlbumCover,
            @NonNull ErrorBinding errorBinding,
            @NonNull TextView progressAll,
            @NonNull ProgressBar progressBar,
            @NonNull TextView progressCurrent,
            @NonNull SeekBar seekBar,
            @NonNull TextView titleSong,
            @NonNull TextView titleSonger,
            @NonNull VeilLayout veilLayout) {
        this.rootView = rootView;
        this.buttonMenu = buttonMenu;
        this.buttonNext = buttonNext;
        this.buttonPlay = buttonPlay;
        this.buttonPre = buttonPre;
        this.cover = cover;
        this.layoutAlbumCover = layoutAlbumCover;
        this.progressAll = progressAll;
        this.progressBar = progressBar;
        this.progressCurrent = progressCurrent;
        this.seekBar = seekBar;
        this.titleSong = titleSong;
        this.titleSonger = titleSonger;
        this.veilLayout = veilLayout;
        // Stored last and under a different name from its parameter; code reaching the included
        // error views goes through errorLayout.
        this.errorLayout = errorBinding;
    }

    /**
     * Returns the same ConstraintLayout passed as the first argument; nothing here inflates or
     * attaches it.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
