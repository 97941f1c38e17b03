/*
 * Loads the next page of quotes when the list comes to rest at its bottom and the fragment still
 * has a next page.
 */
package app.underline;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.reader.R;

public final class OnewordScrollListener extends RecyclerView.OnScrollListener {
    public final OnewordFragment fragment;

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            //  我们只关心滚动停止时的状态
            return;
        }
        // canScrollVertically(1) is false once no content remains below the visible rows.
        boolean isReachBottom = !this.fragment.binding.recyclerView.canScrollVertically(1);
        if (isReachBottom) {
            if (fragment.hasNextPage) {
                fragment.loadingHelper.showBlackWaitingDialog(fragment.getActivity(), fragment.getResources().getString(R.string.text_loading));
                // Raised before loadOnewords so the request carries the new page number.
                fragment.page += 1;
                fragment.loadOnewords();
            }
        }

    }

    public OnewordScrollListener( OnewordFragment fragment) {

        this.fragment = fragment;
    }
}
