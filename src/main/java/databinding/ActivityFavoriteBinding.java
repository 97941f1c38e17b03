package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import views.ViewBindings;

import com.elderex.reader.R;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for activity_favorite. progressBar2 is the article card's spinner; the list callbacks
 * call the empty-state layout emptyView and the delete spinner loadingView.
 */
public final class ActivityFavoriteBinding {

    @NonNull
    public final ConstraintLayout rootView;
    public final SmartRefreshLayout refreshLayout;
    /**
     * header is bound from the id materialheader.
     */
    public final MaterialHeader header;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar2;
    public final ConstraintLayout emptyView;
    public final ProgressBar loadingView;

    /**
     * Parameter order follows the lookups, not the fields: progressBar becomes loadingView and
     * layoutEmpty becomes emptyView. The two ProgressBar parameters share a type, so swapping them
     * still compiles.
     */
    public ActivityFavoriteBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull MaterialHeader header,
            @NonNull RecyclerView recyclerView,
            @NonNull ProgressBar progressBar,
            @NonNull ProgressBar progressBar2,
            @NonNull ConstraintLayout layoutEmpty) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.header = header;
        this.recyclerView = recyclerView;
        this.progressBar2 = progressBar2;
        this.emptyView = layoutEmpty;
        this.loadingView = progressBar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the activity sets the root as its content view.
        View root = inflater.inflate(R.layout.activity_favorite, null, false);
        // Each lookup throws on the first view that is missing, naming it by id.
        return new ActivityFavoriteBinding(
                (ConstraintLayout) root,
                ViewBindings.requireChildViewById(root, R.id.refreshLayout),
                ViewBindings.requireChildViewById(root, R.id.materialheader),
                ViewBindings.requireChildViewById(root, R.id.recyclerView),
                ViewBindings.requireChildViewById(root, R.id.progressBar),
                ViewBindings.requireChildViewById(root, R.id.progressBar2),
                ViewBindings.requireChildViewById(root, R.id.layout_empty));
    }

}
