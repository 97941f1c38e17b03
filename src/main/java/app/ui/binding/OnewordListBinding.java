package app.ui.binding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_oneword_list; underline.OnewordFragment looks the views up itself. The
 * callbacks call the root root, the loading spinner contentView and the empty-state layout
 * errorView.
 */
public final class OnewordListBinding {

    @NonNull
    public final ConstraintLayout rootView;
    public final ConstraintLayout layoutEmpty;
    public final MaterialHeader materialHeader;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final ConstraintLayout root;
    public final ProgressBar contentView;
    public final ConstraintLayout errorView;

    public OnewordListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout layoutEmpty,
            @NonNull MaterialHeader materialHeader,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.layoutEmpty = layoutEmpty;
        this.materialHeader = materialHeader;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.root = rootView;
        this.contentView = progressBar;
        this.errorView = layoutEmpty;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
