/*
 * Holds the views of several list-page layouts in one class tagged by variant. One constructor
 * fixes variant 0, one fixes variant 2 and one takes the variant number from its caller, and each
 * puts different widget types into the View-typed fields. progressBar is an Object because variant
 * 2 stores a nested ContainerBinding there. fab and emptyLayout are extra names for views already
 * held: in variant 2 they alias containerView and footerView, and with the caller-chosen variant
 * emptyLayout aliases headerView.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PageLayoutBinding {

    // Tells which of the layouts sharing this class was bound.
    public final int variant;
    @NonNull
    public final ConstraintLayout rootView;
    public final ImageView coverImage;
    public final ImageView thumbnailImage;
    /**
     * An ImageView in variants 0 and 2, any View with the caller-chosen variant.
     */
    public final View headerView;
    /**
     * A MaterialButton in variant 0, a FloatingActionButton in variant 2 and a ViewGroup with the
     * caller-chosen variant.
     */
    public final View containerView;
    /**
     * A MaterialButton in variant 0, a ConstraintLayout in variant 2 and any View with the
     * caller-chosen variant.
     */
    public final View footerView;
    /**
     * A TextView in variant 0, a ContainerBinding in variant 2 and a ProgressBar with the
     * caller-chosen variant, so check variant before casting.
     */
    public final Object progressBar;
    /**
     * Any View in variant 0, a MaterialHeader in variant 2 and a RecyclerView with the
     * caller-chosen variant.
     */
    public final View recyclerView;
    /**
     * Any View in variant 0, a RecyclerView in variant 2 and a SmartRefreshLayout with the
     * caller-chosen variant; contentLayout is any View, a SmartRefreshLayout and a
     * ConstraintLayout in the same three cases.
     */
    public final View refreshLayout;
    public final View contentLayout;
    // Names the list callbacks use: fab is the post button of variant 2, emptyLayout the
    // empty-state layout of variants 2 and 3 (null in variant 0).
    public final View fab;
    public final View emptyLayout;

    public PageLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView coverImage,
            @NonNull MaterialButton containerView,
            @NonNull MaterialButton footerView,
            @NonNull ImageView thumbnailImage,
            @NonNull View recyclerView,
            @NonNull View refreshLayout,
            @NonNull View contentLayout,
            @NonNull ImageView headerView,
            @NonNull TextView progressBar) {
        this.variant = 0;
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.containerView = containerView;
        this.footerView = footerView;
        this.thumbnailImage = thumbnailImage;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.contentLayout = contentLayout;
        this.headerView = headerView;
        this.progressBar = progressBar;
        this.fab = null;
        this.emptyLayout = null;
    }

    /**
     * Variant 2: the list lives in the refreshLayout field, and the SmartRefreshLayout in
     * contentLayout, so field names do not match widget types here.
     */
    public PageLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView coverImage,
            @NonNull ImageView thumbnailImage,
            @NonNull FloatingActionButton containerView,
            @NonNull ImageView headerView,
            @NonNull ConstraintLayout footerView,
            @NonNull ContainerBinding progressBar,
            @NonNull MaterialHeader recyclerView,
            @NonNull RecyclerView refreshLayout,
            @NonNull SmartRefreshLayout contentLayout) {
        this.variant = 2;
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.thumbnailImage = thumbnailImage;
        this.containerView = containerView;
        this.headerView = headerView;
        this.footerView = footerView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.contentLayout = contentLayout;
        // Both aliases refer to objects already stored in containerView and footerView.
        this.fab = containerView;
        this.emptyLayout = footerView;
    }

    public PageLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView coverImage,
            @NonNull ImageView thumbnailImage,
            @NonNull View headerView,
            @NonNull ViewGroup containerView,
            @NonNull View footerView,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull ConstraintLayout contentLayout,
            int variant) {
        // Stored as given with no range check.
        this.variant = variant;
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.thumbnailImage = thumbnailImage;
        this.headerView = headerView;
        this.containerView = containerView;
        this.footerView = footerView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.contentLayout = contentLayout;
        this.fab = null;
        // recordActivity passes its empty-state layout as headerView.
        this.emptyLayout = headerView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
