/*
 * Binds the pop-up operation bar: a card with copy, search, share and underline items and a title
 * text. inflate inflates item_pop_operation_bar without attaching it and looks up the six children
 * one by one. On the first null it hands the id to missingId, which throws NullPointerException
 * with that id's resource name. The binding is built only when all six views exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.elderex.reader.R;

public final class OperationBarBinding {

    @NonNull
    public final ConstraintLayout rootView;
    /**
     * The four tappable items are LinearLayouts, so click listeners go on these containers.
     */
    public final LinearLayout copyItem;
    public final LinearLayout searchItem;
    public final LinearLayout shareItem;
    public final LinearLayout underlineItem;
    public final CardView popCard;
    public final TextView titleText;

    public OperationBarBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LinearLayout copyItem,
            @NonNull LinearLayout searchItem,
            @NonNull LinearLayout shareItem,
            @NonNull LinearLayout underlineItem,
            @NonNull CardView popCard,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.copyItem = copyItem;
        this.searchItem = searchItem;
        this.shareItem = shareItem;
        this.underlineItem = underlineItem;
        this.popCard = popCard;
        this.titleText = titleText;
    }

    @NonNull
    public static OperationBarBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent) {
        // parent supplies layout params only; the bar is returned unattached.
        View root = inflater.inflate(R.layout.item_pop_operation_bar, parent, false);
        LinearLayout copyItem = ViewBindings.findChildViewById(root, R.id.item_copy);
        if (copyItem == null) {
            // The return only satisfies the compiler: missingId always throws, so nothing is
            // returned from this branch.
            return missingId(root, R.id.item_copy);
        }
        LinearLayout searchItem = ViewBindings.findChildViewById(root, R.id.item_search);
        if (searchItem == null) {
            return missingId(root, R.id.item_search);
        }
        LinearLayout shareItem = ViewBindings.findChildViewById(root, R.id.item_share);
        if (shareItem == null) {
            return missingId(root, R.id.item_share);
        }
        LinearLayout underlineItem = ViewBindings.findChildViewById(root, R.id.item_underline);
        if (underlineItem == null) {
            return missingId(root, R.id.item_underline);
        }
        // The popItem id is stored as popCard and title_underline as titleText.
        CardView popCard = ViewBindings.findChildViewById(root, R.id.popItem);
        if (popCard == null) {
            return missingId(root, R.id.popItem);
        }
        TextView titleText = ViewBindings.findChildViewById(root, R.id.title_underline);
        if (titleText == null) {
            return missingId(root, R.id.title_underline);
        }
        // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
        return new OperationBarBinding(
                (ConstraintLayout) root,
                copyItem,
                searchItem,
                shareItem,
                underlineItem,
                popCard,
                titleText);
    }

    /**
     * Declared to return the binding type so callers can write return missingId(...); it never
     * returns normally.
     */
    @NonNull
    private static OperationBarBinding missingId(@NonNull View root, int id) {
        // Turns the numeric id into its resource name for the exception text.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
