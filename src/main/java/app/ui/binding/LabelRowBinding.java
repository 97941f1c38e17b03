/*
 * Keeps only an icon and a label from a row layout. The constructor also requires the root, two
 * title texts, four LinearLayout rows and an extra text, but drops them, and the binding has no
 * getRoot.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class LabelRowBinding {

    public final ImageView iconView;
    public final TextView labelText;

    /**
     * All ten views must be passed even though only two are kept.
     */
    public LabelRowBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull ImageView iconView,
            @NonNull LinearLayout rowOne,
            @NonNull LinearLayout rowTwo,
            @NonNull LinearLayout rowThree,
            @NonNull LinearLayout rowFour,
            @NonNull TextView labelText,
            @NonNull TextView extraText) {
        this.iconView = iconView;
        this.labelText = labelText;
    }

}
