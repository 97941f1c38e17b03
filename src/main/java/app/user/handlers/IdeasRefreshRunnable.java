package app.user.handlers;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.reader.user.IdeaRemover;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

// Refreshes the idea list (full refresh or positional update) and, when
// nothing was loaded, shows the empty view.
public final class IdeasRefreshRunnable implements Runnable {

    public final IdeaRemover holder;
    public final int position;
    public final boolean loading;

    public IdeasRefreshRunnable(IdeaRemover holder, int position, boolean loading) {
        this.holder = holder;
        this.position = position;
        this.loading = loading;
    }

    @Override
    public void run() {
        IdeaRemover holder = this.holder;
        int pos = position;
        boolean b = loading;
        // While refreshing, the whole list is redrawn; otherwise only the range from pos to the
        // end is updated.
        if (holder.activity.refreshing) {
            holder.activity.adapter.notifyDataSetChanged();
        } else {
            holder.activity.adapter.notifyItemRemoved(pos);
            holder.activity.adapter.notifyItemRangeChanged(pos, holder.activity.ideas.size());
        }

        // False means nothing was loaded: the list and loading view are hidden and the empty view
        // is shown.
        if (!b) {
            ((SmartRefreshLayout) holder.activity.binding.refreshLayout).setVisibility(View.INVISIBLE);
            ((ConstraintLayout) holder.activity.binding.emptyLayout).setVisibility(View.VISIBLE);
            holder.activity.binding.progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
