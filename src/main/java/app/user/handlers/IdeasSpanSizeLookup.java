/*
 * Reads ideasActivity.ideas at each layout call. The switch has only a default branch, so the
 * viewtype is read but never changes the result.
 */
package app.user.handlers;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elderex.reader.user.ideasActivity;

// Every item takes one span.
public final class IdeasSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final ideasActivity activity;

    public IdeasSpanSizeLookup(ideasActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        // An empty list returns 1 before any index lookup.
        if (activity.ideas.isEmpty()) {
            return 1;
        } else {
            int viewType = activity.ideas.get(position).getViewtype();
            switch (viewType) {
                default:
                    return 1;
            }
        }
    }
}
