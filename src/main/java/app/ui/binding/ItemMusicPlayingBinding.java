/*
 * Wraps the views of a list row whose title, author and item container are shared by two layouts;
 * which constructor builds it decides whether lengh is set.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * One class serves two layouts: item_music_playing (the song now playing) and item_record (a
 * reading record, with lengh, which is null for the song).
 */
public final class ItemMusicPlayingBinding {

    @NonNull
    public final ConstraintLayout rootView;
    public final TextView author;
    public final ConstraintLayout item;
    public final TextView lengh;
    public final TextView title;

    /**
     * Song-row form: the third argument is an ImageView, which tells this overload apart from the
     * record form, whose third argument is a ConstraintLayout.
     */
    public ItemMusicPlayingBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView author,
            @NonNull ImageView imageView,
            @NonNull ConstraintLayout item,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.author = author;
        this.item = item;
        this.lengh = null;
        this.title = title;
    }

    /**
     * Record form: all five views are stored, so callers reading lengh must know which form built
     * the binding.
     */
    public ItemMusicPlayingBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView author,
            @NonNull ConstraintLayout item,
            @NonNull TextView lengh,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.author = author;
        this.item = item;
        this.lengh = lengh;
        this.title = title;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
