/*
 * Scroll listener for the favorites list. It shares page and hasNextPage with favoriteActivity and
 * drives paging by changing them. Glide handling runs first inside a try block. The bottom-of-list
 * paging check always runs afterwards, even if Glide threw.
 */
package app.user.handlers;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elderex.reader.R;
import com.elderex.reader.user.favoriteActivity;

// Controls Glide pause/resume while scrolling and triggers loading the next page
// when scrolled to the bottom.
public final class FavoriteScrollListener extends RecyclerView.OnScrollListener {

    public final favoriteActivity activity;

    public FavoriteScrollListener(favoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Any exception from Glide is printed and swallowed, so the paging check below still runs.
        try {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // A null activity context skips the Glide call for that state change.
                if (activity.context != null) {
                    Glide.with(activity.context).resumeRequests();   // 恢复加载
                }
            } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                if (activity.context != null) {
                    Glide.with(activity.context).pauseRequests();   // 用户滑动时暂停加载
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // canScrollVertically(1) being false means nothing more lies below, so the list is at its
        // bottom. This is only checked once scrolling has come to rest.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !activity.binding.recyclerView.canScrollVertically(1)) {
            if (activity.hasNextPage) {
                activity.helper.showBlackWaitingDialog(activity.context, activity.getResources().getString(R.string.text_loading));
                // page is advanced before loadFavorites runs, so the load sees the new page
                // number. Example: 1 becomes 2.
                activity.page++;
                activity.loadFavorites();
            }
        }
    }
}
