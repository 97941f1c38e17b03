package statusbar;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * The status bar's height of a screen, for views laid out under a translucent status bar.
 */
public class StatusBarInsets {
    public final int barHeight;

    public StatusBarInsets(Activity activity) {
        // Read once when made; the value stays fixed for this object.
        barHeight = ImmersionBar.getStatusBarHeight(activity);
    }
}
