/*
 * On pull-to-refresh, resets the ideasActivity to page 0, clears its heading days, days-with-ideas
 * and ideas lists, and reloads. The stored object must be an ideasActivity.
 */
package ui;

import com.elderex.reader.user.ideasActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class IdeasResetCallback implements OnRefreshListener {
    public final Object activity;

    public IdeasResetCallback(Object activity) {
        this.activity = activity;
    }

    @Override
    public final void
    onRefresh(RefreshLayout refreshLayout) {
        ideasActivity ideas = (ideasActivity) this.activity;
        ideas.page = 0;
        ideas.headingDays.clear();
        ideas.daysWithIdeas.clear();
        ideas.ideas.clear();
        ideas.loadIdeas();
    }
}
