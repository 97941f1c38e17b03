package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for item_music, a song of the play list; MusicFragment passes the root twice, as root
 * and as the row itemLayout.
 */
public final class ItemMusicBinding {

    @NonNull
    public final ConstraintLayout rootView;
    public final TextView author;
    public final ImageView buttonClose;
    /**
     * MusicFragment passes the root here too, so a click listener set on itemLayout covers the
     * whole row.
     */
    public final ConstraintLayout itemLayout;
    public final TextView title;

    public ItemMusicBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView author,
            @NonNull ImageView buttonClose,
            @NonNull ConstraintLayout itemLayout,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.author = author;
        this.buttonClose = buttonClose;
        this.itemLayout = itemLayout;
        this.title = title;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
