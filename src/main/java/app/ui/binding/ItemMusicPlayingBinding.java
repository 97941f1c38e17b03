package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * One class serves two layouts; variant is 0 for item_music_playing (the song now playing, with
 * imageView) and 1 for item_record (a reading record, with lengh). The field of the other layout
 * is null.
 */
public final class ItemMusicPlayingBinding {

    // Tells which of the layouts sharing this class was bound.
    public final int variant;
    @NonNull
    public final ConstraintLayout rootView;
    // The root under the name recordActivity uses.
    public final ConstraintLayout root;
    public final TextView author;
    public final ImageView imageView;
    public final ConstraintLayout item;
    public final TextView lengh;
    public final TextView title;

    public ItemMusicPlayingBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView author,
            @NonNull ImageView imageView,
            @NonNull ConstraintLayout item,
            @NonNull TextView title) {
        this.variant = 0;
        this.rootView = rootView;
        this.root = rootView;
        this.author = author;
        this.imageView = imageView;
        this.item = item;
        this.lengh = null;
        this.title = title;
    }

    public ItemMusicPlayingBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView author,
            @NonNull ConstraintLayout item,
            @NonNull TextView lengh,
            @NonNull TextView title) {
        this.variant = 1;
        this.rootView = rootView;
        this.root = rootView;
        this.author = author;
        this.imageView = null;
        this.item = item;
        this.lengh = lengh;
        this.title = title;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
