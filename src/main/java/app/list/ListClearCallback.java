package app.list;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * The pull-to-refresh listener of the list screens: a pull clears the list and loads it again from
 * the first page.
 */
public interface ListClearCallback extends OnRefreshListener {

    void clearAll();

    /**
     * A pull only runs clearAll, so the reload from the first page belongs there.
     */
    @Override
    default void onRefresh(RefreshLayout refreshLayout) {
        clearAll();
    }
}
