/*
 * Pairs a ConstraintLayout root with one inner ViewGroup under a variant number chosen by the
 * caller, so one class can stand for any layout that needs only a root and a container.
 */
package app.ui.binding;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ContainerBinding {

    // Tells which of the layouts sharing this class was bound.
    public final int variant;
    @NonNull
    public final ConstraintLayout rootView;
    public final ViewGroup container;

    public ContainerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ViewGroup container,
            int variant) {
        // Stored as given, with no range check.
        this.variant = variant;
        this.rootView = rootView;
        this.container = container;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
