package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import views.ViewBindings;

import com.elderex.reader.R;

/**
 * Binding for item_underline_header, the head card of the underline popup; card sits in a
 * ConstraintLayout so its margins can place it near the touch point.
 */
public final class ItemUnderlineHeaderBinding {

    @NonNull
    public final ConstraintLayout rootView;
    /**
     * At run time card's margins place it near the touch point. That only works while its parent
     * is the ConstraintLayout rootView.
     */
    public final CardView card;
    public final TextView title;
    /**
     * The four buttons are typed as View. HolderClickListener kind 1 marks toggleButton as
     * selected once the user's underline has been added.
     */
    public final View actionButton;
    public final View toggleButton;
    public final View optionButton;
    public final View menuButton;

    public ItemUnderlineHeaderBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CardView card,
            @NonNull TextView title,
            @NonNull View actionButton,
            @NonNull View toggleButton,
            @NonNull View optionButton,
            @NonNull View menuButton) {
        this.rootView = rootView;
        this.card = card;
        this.title = title;
        this.actionButton = actionButton;
        this.toggleButton = toggleButton;
        this.optionButton = optionButton;
        this.menuButton = menuButton;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent gives the row its layout params. The adapter attaches it, as RecyclerView requires.
     */
    @NonNull
    public static ItemUnderlineHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // Not attached to parent; the adapter adds the root.
        View root = inflater.inflate(R.layout.item_underline_header, parent, false);
        // Each lookup throws on the first view that is missing, naming it by id.
        return new ItemUnderlineHeaderBinding(
                (ConstraintLayout) root,
                ViewBindings.requireChildViewById(root, R.id.card),
                ViewBindings.requireChildViewById(root, R.id.title),
                ViewBindings.requireChildViewById(root, R.id.action_button),
                ViewBindings.requireChildViewById(root, R.id.toggle_button),
                ViewBindings.requireChildViewById(root, R.id.option_button),
                ViewBindings.requireChildViewById(root, R.id.menu_button));
    }

}
