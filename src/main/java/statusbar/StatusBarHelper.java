package statusbar;

import android.app.Activity;
import android.graphics.Color;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Status and navigation bar colours and icon darkness of one screen, done by ImmersionBar under
 * its own method names. The screens set colours in {@link #config} and icon flags through the
 * setters; init() then hands them to the library.
 */
public class StatusBarHelper {
    /**
     * Calls on it chain and are applied only by init().
     */
    public final ImmersionBar bar;
    public final Config config = new Config();

    public static class Config {
        // A colour left null keeps ImmersionBar's own (transparent status bar, black navigation bar).
        public Integer statusBarColor;
        public Integer navigationBarColor;
        // Both bars at once.
        public Integer barColor;
        // mode is kept for the caller; lightIcons asks for light status-bar icons.
        public int mode;
        public boolean lightIcons;
    }

    public StatusBarHelper(Activity activity) {
        bar = ImmersionBar.with(activity);
    }

    public static StatusBarHelper with(Activity activity) {
        return new StatusBarHelper(activity);
    }

    public StatusBarHelper setColor(int color) {
        config.barColor = color;
        return this;
    }

    public StatusBarHelper setTransparent() {
        config.statusBarColor = Color.TRANSPARENT;
        return this;
    }

    // Status-bar icons: a dark font means dark icons (Android's "light status bar").

    public StatusBarHelper statusBarDarkFont(boolean dark) {
        // true gives dark icons, for a light status bar.
        bar.statusBarDarkFont(dark);
        return this;
    }

    public StatusBarHelper setLightStatusIcons(boolean lightIcons) {
        // Inverted: light icons means no dark font.
        bar.statusBarDarkFont(!lightIcons);
        return this;
    }

    // Navigation-bar icons, named the same way.

    public StatusBarHelper navigationBarDarkIcon(boolean dark) {
        bar.navigationBarDarkIcon(dark);
        return this;
    }

    public StatusBarHelper setLightNavIcons(boolean lightIcons) {
        bar.navigationBarDarkIcon(!lightIcons);
        return this;
    }

    // Both bars: dark bars with light icons.

    public StatusBarHelper nightMode(boolean night) {
        // true gives light icons on both bars, false dark ones.
        bar.statusBarDarkFont(!night).navigationBarDarkIcon(!night);
        return this;
    }

    /**
     * Hands the colours and the lightIcons flag to ImmersionBar without applying them yet.
     */
    public StatusBarHelper prepare() {
        // barColor goes first, so a statusBarColor or navigationBarColor also set wins for its own
        // bar.
        if (config.barColor != null) {
            bar.barColorInt(config.barColor);
        }
        if (config.statusBarColor != null) {
            bar.statusBarColorInt(config.statusBarColor);
        }
        if (config.navigationBarColor != null) {
            bar.navigationBarColorInt(config.navigationBarColor);
        }
        // lightIcons only ever turns the dark font off. When false, whatever statusBarDarkFont or
        // setLightStatusIcons chose stays.
        if (config.lightIcons) {
            bar.statusBarDarkFont(false);
        }
        return this;
    }

    /**
     * Applies everything set so far.
     */
    public void init() {
        // prepare() runs last, so a lightIcons of true overrides an earlier
        // statusBarDarkFont(true).
        prepare().bar.init();
    }
}
