/*
 * Paging listener for the notifications list. When scrolling stops at the bottom and hasMore is
 * set, it shows a waiting dialog through statusHelper, advances page and calls loadNotifications.
 */
package app.user.handlers;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.reader.R;
import com.elderex.reader.user.notifyActivity;

// "加载更多": when scrolled to the bottom and hasMore, load the next page.
public final class NotifyScrollListener extends RecyclerView.OnScrollListener {

    public final notifyActivity activity;

    public NotifyScrollListener(notifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // canScrollVertically(1) false means nothing remains below. The check only runs while
        // idle.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !activity.binding.recyclerView.canScrollVertically(1)) {
            // 滑动到底部，加载更多数据
            if (activity.hasMore) {
                activity.statusHelper.showBlackWaitingDialog(activity.context, activity.getResources().getString(R.string.text_loading));
                // 加载下一页数据
                activity.page += 1;
                // page was bumped just above, so this requests the next page. Example: 3 becomes
                // 4.
                activity.loadNotifications();
            }
        }
    }
}
