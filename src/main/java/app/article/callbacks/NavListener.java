package app.article.callbacks;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.elderex.reader.article.articleActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * 导航监听器处理底部导航点击
 */
public final class NavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * Owning activity passed in at construction; its showTab switches the pages.
     */
    public final articleActivity activity;

    public NavListener(articleActivity activity) {
        this.activity = activity;
    }

    /**
     * The bar's items stand, in menu order, for the reading page, the one-word page, the music
     * page and the user's page: showTab numbers -1, 3, 1 and 2.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Menu menu = activity.binding.navigationBar.getMenu();
        int[] tabs = {-1, 3, 1, 2};
        for (int i = 0; i < menu.size() && i < tabs.length; i++) {
            if (menu.getItem(i) == item) {
                activity.showTab(tabs[i]);
                return true;
            }
        }
        return false;
    }

}
