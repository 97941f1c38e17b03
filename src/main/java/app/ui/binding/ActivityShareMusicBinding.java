/*
 * Binds the eight views of the song-share layout. inflate builds the binding in a single
 * constructor call whose arguments are the root and seven required lookups. Java evaluates these
 * arguments left to right, so the first view that cannot be found stops the build before any
 * binding exists. The constructor only stores the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import views.ViewBindings;

import com.elderex.reader.R;

/**
 * Binding for activity_share_music: the song card (cover, titleSong label, title and author) that
 * is saved as an image.
 */
public final class ActivityShareMusicBinding {

    /**
     * Cast in inflate as the first argument, so a root of another type throws before any lookup
     * runs.
     */
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Both buttons are kept as plain View, so the layout may use any view type for them.
     */
    public final View buttonBack;
    public final View buttonSave;
    public final CardView cardView;
    public final ImageView cover;
    /**
     * Comes from the id title_song; the buttons likewise come from button_back and button_save,
     * while the other ids match their field names.
     */
    public final TextView titleSong;
    public final TextView title;
    public final TextView author;

    public ActivityShareMusicBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View buttonBack,
            @NonNull View buttonSave,
            @NonNull CardView cardView,
            @NonNull ImageView cover,
            @NonNull TextView titleSong,
            @NonNull TextView title,
            @NonNull TextView author) {
        this.rootView = rootView;
        this.buttonBack = buttonBack;
        this.buttonSave = buttonSave;
        this.cardView = cardView;
        this.cover = cover;
        this.titleSong = titleSong;
        this.title = title;
        this.author = author;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityShareMusicBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the activity sets the root as its content view.
        View root = inflater.inflate(R.layout.activity_share_music, null, false);
        // Each lookup throws on the first view that is missing, naming it by id.
        return new ActivityShareMusicBinding(
                (ConstraintLayout) root,
                ViewBindings.requireChildViewById(root, R.id.button_back),
                ViewBindings.requireChildViewById(root, R.id.button_save),
                ViewBindings.requireChildViewById(root, R.id.cardView),
                ViewBindings.requireChildViewById(root, R.id.cover),
                ViewBindings.requireChildViewById(root, R.id.title_song),
                ViewBindings.requireChildViewById(root, R.id.title),
                ViewBindings.requireChildViewById(root, R.id.author));
    }

}
