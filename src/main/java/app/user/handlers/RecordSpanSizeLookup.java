/*
 * Reads recordActivity.records at each layout call to size grid cells, so spans follow the list's
 * current contents.
 */
package app.user.handlers;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elderex.reader.user.recordActivity;

// Items with viewtype 1 or 2 span the full row, everything else 1.
public final class RecordSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final recordActivity activity;
    public final int spanCount;

    public RecordSpanSizeLookup(recordActivity activity, int spanCount) {
        this.activity = activity;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        // An empty list returns 1 before any index lookup.
        if (activity.records.isEmpty()) {
            return 1;
        } else {
            // Example with spanCount 2: viewtype 1 or 2 gives 2, while viewtype 0 or 3 gives 1.
            if (activity.records.get(position).getViewtype() == 1 || activity.records.get(position).getViewtype() == 2) {
                return spanCount;
            } else {
                return 1;
            }
        }
    }
}
