package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Field types are the widest type any variant stores; cast only after checking variant.
 */
public final class CardItemBinding {

    // Tells which of the layouts sharing this class was bound.
    public final int variant;
    @NonNull
    public final ConstraintLayout rootView;
    public final ImageView imageView;
    public final View progressBar;
    public final View recyclerView;
    public final TextView titleText;
    public final View footer;

    public CardItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView titleText,
            @NonNull ConstraintLayout footer) {
        // Variant 0: progressBar is a ProgressBar, recyclerView a RecyclerView and footer a
        // ConstraintLayout.
        this.variant = 0;
        this.rootView = rootView;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.footer = footer;
    }

    public CardItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView titleText,
            @NonNull ImageView imageView,
            @NonNull ConstraintLayout footer,
            @NonNull TextView progressBar,
            @NonNull View recyclerView) {
        // Variant 2: progressBar is a TextView and recyclerView is a plain View.
        this.variant = 2;
        this.rootView = rootView;
        this.titleText = titleText;
        this.imageView = imageView;
        this.footer = footer;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    public CardItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView titleText,
            @NonNull TextView footer,
            @NonNull TextView progressBar,
            @NonNull ImageView imageView,
            @NonNull CardView recyclerView) {
        // Variant 1: footer and progressBar are TextViews and recyclerView is a CardView.
        this.variant = 1;
        this.rootView = rootView;
        this.titleText = titleText;
        this.footer = footer;
        this.progressBar = progressBar;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
