/*
 * Groups the views of one screen: the root, an empty-state layout, a SmartRefreshLayout with its
 * MaterialHeader, the RecyclerView list and a progress bar. The constructor stores every view it
 * receives except the top title text, and getRoot returns the root.
 */
package binding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for activity_mark_author; markAuthorActivity looks the views up itself.
 */
public final class MarkAuthorBinding {

    @NonNull
    public final ConstraintLayout rootView;
    public final ConstraintLayout layoutEmpty;
    public final MaterialHeader header;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final ProgressBar progressBar;

    /**
     * The argument order differs from the field order: progressBar is the fourth argument but is
     * assigned last, and titleTop, the seventh, is accepted but never stored.
     */
    public MarkAuthorBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout layoutEmpty,
            @NonNull MaterialHeader header,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull TextView titleTop) {
        this.rootView = rootView;
        this.layoutEmpty = layoutEmpty;
        this.header = header;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.progressBar = progressBar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
