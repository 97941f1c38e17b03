/*
 * Keeps the notification screen's pull-to-refresh list, its material header and its loading
 * spinner as final fields, filled from the constructor, with getRoot returning the top layout.
 */
package app.ui.binding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for activity_notify; notifyActivity looks the views up itself. progressBar is the
 * loading spinner that the list callbacks hide once the notifications arrive.
 */
public final class NotifyLayoutBinding {

    @NonNull
    public final ConstraintLayout rootView;
    public final MaterialHeader materialHeader;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final ProgressBar progressBar;

    /**
     * Same parameter order as FragmentMyUnderlineBinding and OnewordListBinding: root, empty
     * layout, header, spinner, list, refresh layout. Keep that order when editing any of them.
     */
    public NotifyLayoutBinding(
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
    }

    /**
     * Returns the first constructor argument.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
