package app.user.handlers;

import android.view.View;

import app.underline.UnderlineSyncThread;

import com.elderex.reader.user.HistoryMarkThread;

// Refreshes the list adapter after a load (full refresh or positional update)
// and, when nothing was loaded, shows the empty view.
public final class ListUpdateRunnable implements Runnable {

    public final int mode;
    public final Thread target;
    public final int position;
    public final boolean loading;

    public ListUpdateRunnable(Thread target, int position, boolean loading, int mode) {
        this.mode = mode;
        this.target = target;
        this.position = position;
        this.loading = loading;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                HistoryMarkThread holder = (HistoryMarkThread) target;
                // When the headingRemoved or needsReload flag is set the whole list is refreshed;
                // otherwise only the range from position to the current list size is updated.
                if (holder.activity.headingRemoved) {
                    holder.activity.adapter.notifyDataSetChanged();
                } else {
                    holder.activity.adapter.notifyItemRemoved(position);
                    holder.activity.adapter.notifyItemRangeChanged(position, holder.activity.items.size());
                }
                // A false loading flag means nothing came back, so the list is hidden and the
                // empty view is shown instead.
                if (!loading) {
                    holder.activity.binding.refreshLayout.setVisibility(View.INVISIBLE);
                    holder.activity.binding.emptyView.setVisibility(View.VISIBLE);
                    holder.activity.binding.loadingView.setVisibility(View.INVISIBLE);
                }
                break;
            }
            default: {
                UnderlineSyncThread thread = (UnderlineSyncThread) target;
                if (thread.fragment.needsReload) {
                    thread.fragment.adapter.notifyDataSetChanged();
                } else {
                    thread.fragment.adapter.notifyItemRemoved(position);
                    thread.fragment.adapter.notifyItemRangeChanged(position, thread.fragment.items.size());
                }
                // The fragment branch leaves any loading view untouched, unlike mode 0.
                if (!loading) {
                    thread.fragment.binding.refreshLayout.setVisibility(View.INVISIBLE);
                    thread.fragment.binding.emptyView.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }
}
