package app.article.callbacks;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.elderex.reader.article.articleActivity;

/**
 * 导航监听器处理底部导航点击
 */
public final class NavListener implements BottomNavigationView.b_2 {
    /**
     * Owning activity passed in at construction; this class declares no handlers of its own.
     */
    public final articleActivity activity;

    public NavListener(articleActivity activity) {
        this.activity = activity;
    }

}
