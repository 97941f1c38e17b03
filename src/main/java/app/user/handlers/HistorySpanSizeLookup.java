/*
 * Reads historyActivity.historyList at each layout call to size grid cells.
 */
package app.user.handlers;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elderex.reader.user.historyActivity;

// Items with viewtype 1 span the full row, everything else 1.
public final class HistorySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final historyActivity activity;
    public final int spanCount;

    public HistorySpanSizeLookup(historyActivity activity, int spanCount) {
        this.activity = activity;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        // An empty list returns 1 without indexing. Example with spanCount 4: viewtype 1 gives 4
        // and other viewtypes give 1.
        if (activity.historyList.isEmpty()) {
            return 1;
        } else if (activity.historyList.get(position).getViewtype() == 1) {
            return spanCount;
        } else {
            return 1;
        }
    }
}
