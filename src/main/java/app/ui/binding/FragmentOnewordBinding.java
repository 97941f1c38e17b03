/*
 * Holds the views of two fragment layouts in one class tagged by variant 0 or 1. contentHolder is
 * an EmptyStateBinding in variant 0 but a SwipeStack view in variant 1. emptyState is a
 * ConstraintLayout in variant 0 but an ErrorBinding in variant 1. Both constructors copy
 * emptyState into errorLayout, so those two fields always refer to the same object.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.reader.myViews.stack.SwipeStack;
import com.mingle.widget.LoadingView;

/**
 * Binding for fragment_oneword (variant 1, built by music.OnewordFragment) and one other layout;
 * contentHolder and emptyState are Object because one variant stores nested bindings there instead
 * of views.
 */
public final class FragmentOnewordBinding {

    // Tells which of the layouts sharing this class was bound.
    public final int variant;
    @NonNull
    public final ConstraintLayout rootView;
    public final ImageView coverImage;
    /**
     * An ImageView in variant 0 and a TextView in variant 1.
     */
    public final View imageView;
    public final Object contentHolder;
    /**
     * A ProgressBar in variant 0 and a TextView in variant 1; recyclerView is likewise a
     * RecyclerView in variant 0 but a TextView in variant 1.
     */
    public final View progressBar;
    public final View recyclerView;
    public final Object emptyState;
    public final TextView titleText;
    /**
     * A ConstraintLayout in variant 0 and a LoadingView in variant 1, so it is typed ViewGroup to
     * fit both.
     */
    public final ViewGroup container;
    /**
     * emptyState under the name the callbacks use; an ErrorBinding in variant 1.
     */
    public final Object errorLayout;

    public FragmentOnewordBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView coverImage,
            @NonNull ImageView imageView,
            @NonNull EmptyStateBinding contentHolder,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView,
            @NonNull ConstraintLayout emptyState,
            @NonNull TextView titleText,
            @NonNull ConstraintLayout container) {
        this.variant = 0;
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.imageView = imageView;
        this.contentHolder = contentHolder;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.emptyState = emptyState;
        this.titleText = titleText;
        this.container = container;
        // In variant 0 this alias holds the ConstraintLayout, not a binding, so errorLayout may be
        // cast to ErrorBinding only when variant is 1.
        this.errorLayout = emptyState;
    }

    public FragmentOnewordBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView coverImage,
            @NonNull TextView titleText,
            @NonNull ErrorBinding emptyState,
            @NonNull LoadingView container,
            @NonNull TextView imageView,
            @NonNull SwipeStack contentHolder,
            @NonNull TextView progressBar,
            @NonNull TextView recyclerView) {
        this.variant = 1;
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.emptyState = emptyState;
        this.container = container;
        this.imageView = imageView;
        this.contentHolder = contentHolder;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.errorLayout = emptyState;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
