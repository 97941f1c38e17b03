package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for item_oneword, a card of the oneword stack. Only iconView and labelText (the like
 * icon and its label) are kept; every other argument is taken and dropped.
 */
public final class ItemOnewordBinding {

    /**
     * There is no root field or getRoot, so whoever inflates the card must keep its root.
     */
    public final ImageView iconView;
    public final TextView labelText;

    /**
     * Of the thirteen positional arguments, iconView is the ninth and labelText the twelfth.
     * Neighbours share their types, so an off-by-one still compiles.
     */
    public ItemOnewordBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView titleText,
            @NonNull CardView cardFirst,
            @NonNull CardView cardSecond,
            @NonNull CardView cardThird,
            @NonNull TextView subtitleText,
            @NonNull View dividerFirst,
            @NonNull View dividerSecond,
            @NonNull ImageView iconView,
            @NonNull ImageView iconSecond,
            @NonNull ImageView iconThird,
            @NonNull TextView labelText,
            @NonNull TextView subtitleSecond) {
        // iconView and labelText are the only references kept after construction.
        this.iconView = iconView;
        this.labelText = labelText;
    }

}
