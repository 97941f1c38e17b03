/*
 * bind walks an already inflated screen, looking up the list, its refresh layout and header, the
 * spinner and the empty layout in that order. It either returns a binding over all five or throws
 * naming the first id it couldn't find. The root itself must be a ConstraintLayout, since the
 * result casts it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.elderex.reader.R;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The paged list screens of the person page that have no binding of their own (activity_history,
 * activity_ideas): a pull-to-refresh list, a spinner for the first page and the empty state.
 * emptyLayout is the included layout_empty.
 */
public final class ListScreenBinding {
    @NonNull
    public final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final MaterialHeader header;
    public final ProgressBar progressBar;
    public final ConstraintLayout emptyLayout;

    /**
     * Direct construction skips every lookup, so a caller using it must supply non-null views
     * itself.
     */
    public ListScreenBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
                             @NonNull SmartRefreshLayout refreshLayout, @NonNull MaterialHeader header,
                             @NonNull ProgressBar progressBar, @NonNull ConstraintLayout emptyLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.header = header;
        this.progressBar = progressBar;
        this.emptyLayout = emptyLayout;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Used on a root the caller has already inflated or set as content; it does not inflate
     * anything.
     */
    @NonNull
    public static ListScreenBinding bind(@NonNull View root) {
        int id;
        missingId:
        {
            // Order matters for the error: the first missing id in this sequence is the one
            // reported.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.refreshLayout;
            // Cast from View: the library's refresh layout names a support-library interface javac can't see.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.<View>findChildViewById(root, id);
            if (refreshLayout == null) {
                break missingId;
            }
            // The header id is all lower case, unlike the camel-case ids around it, so the layout
            // must use exactly this spelling.
            id = R.id.materialheader;
            MaterialHeader header = ViewBindings.findChildViewById(root, id);
            if (header == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
            if (progressBar == null) {
                break missingId;
            }
            // Looked up as a ConstraintLayout; a view with this id of another type fails the
            // assignment with a ClassCastException.
            id = R.id.layout_empty;
            ConstraintLayout emptyLayout = ViewBindings.findChildViewById(root, id);
            if (emptyLayout == null) {
                break missingId;
            }
            // Every lookup succeeded here; the only failure left is the cast of root.
            return new ListScreenBinding((ConstraintLayout) root, recyclerView, refreshLayout, header, progressBar, emptyLayout);
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
