package app.user.handlers;

import android.view.View;


import com.elderex.reader.user.IdeaRemover;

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
        // When a date heading was removed, the whole list is redrawn; otherwise only the range from position to the
        // end is updated.
        if (holder.activity.headingRemoved) {
            holder.activity.adapter.notifyDataSetChanged();
        } else {
            holder.activity.adapter.notifyItemRemoved(position);
            holder.activity.adapter.notifyItemRangeChanged(position, holder.activity.ideas.size());
        }

        // False means nothing was loaded: the list and loading view are hidden and the empty view
        // is shown.
        if (!loading) {
            holder.activity.binding.refreshLayout.setVisibility(View.INVISIBLE);
            holder.activity.binding.emptyLayout.setVisibility(View.VISIBLE);
            holder.activity.binding.progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
