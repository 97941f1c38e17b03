/*
 * Reads favoriteActivity.items at each layout call, so span sizes follow whatever the list holds
 * at that moment.
 */
package app.user.handlers;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elderex.reader.user.favoriteActivity;

// Items with viewtype 1 span the full row, everything else 1.
public final class FavoriteSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final favoriteActivity activity;
    public final int spanCount;

    public FavoriteSpanSizeLookup(favoriteActivity activity, int spanCount) {
        this.activity = activity;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        // An empty list returns 1 before any index lookup. Example with spanCount 3: viewtype 1
        // gives 3 and viewtype 0 gives 1.
        if (activity.items.isEmpty()) {
            return 1;
        } else if (activity.items.get(position).getViewtype() == 1) {
            return spanCount;
        } else {
            return 1;
        }
    }
}
