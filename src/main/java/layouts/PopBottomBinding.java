package layouts;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for item_pop_bottom, the blank last row of the underline popup; it holds no views.
 */
public final class PopBottomBinding {

    @NonNull
    public final ConstraintLayout rootView;

    public PopBottomBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Takes an already inflated item_pop_bottom root; no child views are looked up, so only the
     * root's type is checked.
     */
    @NonNull
    public static PopBottomBinding bind(@NonNull View root) {
        // The cast throws if the layout's root is not a ConstraintLayout.
        return new PopBottomBinding((ConstraintLayout) root);
    }

}
