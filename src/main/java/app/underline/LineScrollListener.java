/*
 * Loads the next page of underlines when the list comes to rest at its bottom and the fragment
 * still has more pages.
 */
package app.underline;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.reader.R;

/**
 * 划线列表滚动监听器
 */
public final class LineScrollListener extends RecyclerView.OnScrollListener {
    public final UnderlineFragment fragment;

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            //  我们只关心滚动停止时的状态
            return;
        }
        // canScrollVertically(1) is false once no content remains below the visible rows.
        boolean isReachBottom = !this.fragment.binding.recyclerView.canScrollVertically(1);
        if (isReachBottom) {
            if (fragment.hasMore) {
                fragment.loadingHelper.showBlackWaitingDialog(fragment.getActivity(), this.fragment.getResources().getString(R.string.text_loading));
                // Raised before loadUnderlines so the request carries the new page number.
                fragment.page++;
                fragment.loadUnderlines();
            }
        }
    }

    public LineScrollListener( UnderlineFragment fragment) {

        this.fragment = fragment;
    }
}
