/*
 * Stores a VeilLayout root and a second VeilLayout reference as given; there is no factory or
 * getRoot, so the caller finds both views itself.
 */
package app.ui.binding;

import androidx.annotation.NonNull;

import com.skydoves.androidveil.VeilLayout;

public final class SkeletonBinding {

    @NonNull
    public final VeilLayout rootView;
    public final VeilLayout veilLayout;

    public SkeletonBinding(
            @NonNull VeilLayout rootView,
            @NonNull VeilLayout veilLayout) {
        this.rootView = rootView;
        this.veilLayout = veilLayout;
    }

}
