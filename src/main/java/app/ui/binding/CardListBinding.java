/*
 * Keeps three views of a list card layout: an image, a card and a RecyclerView. The constructor
 * also takes the root and an extra ConstraintLayout but stores neither, so the binding has no
 * getRoot.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class CardListBinding {

    public final ImageView imageView;
    public final CardView cardView;
    public final RecyclerView recyclerView;

    /**
     * Callers must pass all five views even though only three are kept.
     */
    public CardListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView,
            @NonNull CardView cardView,
            @NonNull RecyclerView recyclerView,
            @NonNull ConstraintLayout extraLayout) {
        this.imageView = imageView;
        this.cardView = cardView;
        this.recyclerView = recyclerView;
    }

}
