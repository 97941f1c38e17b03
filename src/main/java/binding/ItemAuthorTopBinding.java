/*
 * Wraps the header row's inflated views and exposes only the root, which getRoot returns.
 */
package binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for item_author_top, the header row of the followed-authors list.
 */
public final class ItemAuthorTopBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The title view is accepted along with the root but not stored, so callers reach it only
     * through the root.
     */
    public ItemAuthorTopBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView title) {
        this.rootView = rootView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
