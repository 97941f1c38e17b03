/*
 * Groups the underline list screen's views: a pull-to-refresh layout with a material header around
 * a RecyclerView, a loading spinner and an empty-state layout. All of them are handed in through
 * the constructor and kept as final fields.
 */
package app.ui.binding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_my_underline; UnderlineFragment looks the views up itself. progressBar is
 * the loading spinner and emptyView the empty-state layout.
 */
public final class FragmentMyUnderlineBinding {

    @NonNull
    public final ConstraintLayout rootView;
    public final MaterialHeader materialHeader;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final ProgressBar progressBar;
    public final ConstraintLayout emptyView;

    /**
     * The empty-state view is passed second as layoutEmpty but kept as emptyView, so positional
     * arguments must follow this order, not the field order.
     */
    public FragmentMyUnderlineBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout layoutEmpty,
            @NonNull MaterialHeader materialHeader,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.materialHeader = materialHeader;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.progressBar = progressBar;
        this.emptyView = layoutEmpty;
    }

    /**
     * Hands back the first constructor argument unchanged.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
