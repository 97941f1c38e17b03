/*
 * Reads notifyActivity.notifications at each layout call. The switch holds only a default branch,
 * so every position gets one span whatever its viewtype.
 */
package app.user.handlers;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elderex.reader.user.notifyActivity;

// Every item takes one span.
public final class NotifySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final notifyActivity activity;

    public NotifySpanSizeLookup(notifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        // An empty list returns 1 before any index lookup.
        if (activity.notifications.isEmpty()) {
            return 1;
        } else {
            int viewType = activity.notifications.get(position).getViewtype();
            switch (viewType) {
                default:
                    return 1;
            }
        }
    }
}
