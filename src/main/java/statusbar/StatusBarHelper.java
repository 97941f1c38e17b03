package statusbar;

import android.app.Activity;
import android.graphics.Color;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Status and navigation bar colours and icon darkness of one screen, done by ImmersionBar. The
 * screens set colours in {@link #config} (also reached as params and barParams) and icon flags
 * through the setters; any of the apply-style calls then hands them to the library.
 */
public class StatusBarHelper {
    public final ImmersionBar bar;
    public final Config config = new Config();
    public final Config params = config;
    public final Config barParams = config;

    public static class Config {
        // A colour left null keeps ImmersionBar's own (transparent status bar, black navigation bar).
        public Integer statusBarColor;
        public Integer navigationBarColor;
        // Both bars at once, under either name.
        public Integer barColor;
        public Integer backgroundColor;
        // mode is kept for the caller; lightIcons asks for light status-bar icons.
        public int mode;
        public boolean lightIcons;
    }

    public StatusBarHelper(Activity activity) {
        bar = ImmersionBar.with(activity);
    }

    public static StatusBarHelper of(Activity activity) {
        return new StatusBarHelper(activity);
    }

    public static StatusBarHelper with(Activity activity) {
        return new StatusBarHelper(activity);
    }

    public static StatusBarHelper instance(Activity activity) {
        return new StatusBarHelper(activity);
    }

    public static StatusBarHelper attach(Activity activity) {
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

    // Status-bar icons. A "light status bar" (Android's term) and a "dark font" both mean dark
    // icons; "light icons" means the opposite.

    public StatusBarHelper setLightStatusBar(boolean light) {
        bar.statusBarDarkFont(light);
        return this;
    }

    public StatusBarHelper setLightMode(boolean light) {
        bar.statusBarDarkFont(light);
        return this;
    }

    public StatusBarHelper statusBarDarkFont(boolean dark) {
        bar.statusBarDarkFont(dark);
        return this;
    }

    public StatusBarHelper darkStatusBar(boolean dark) {
        bar.statusBarDarkFont(dark);
        return this;
    }

    public StatusBarHelper setDarkIcons(boolean dark) {
        bar.statusBarDarkFont(dark);
        return this;
    }

    public StatusBarHelper setLightStatusIcons(boolean lightIcons) {
        bar.statusBarDarkFont(!lightIcons);
        return this;
    }

    public StatusBarHelper setStatusLightIcons(boolean lightIcons) {
        bar.statusBarDarkFont(!lightIcons);
        return this;
    }

    // Navigation-bar icons, named the same way.

    public StatusBarHelper setLightNavigationBar(boolean light) {
        bar.navigationBarDarkIcon(light);
        return this;
    }

    public StatusBarHelper setLightNavigation(boolean light) {
        bar.navigationBarDarkIcon(light);
        return this;
    }

    public StatusBarHelper setNavLight(boolean light) {
        bar.navigationBarDarkIcon(light);
        return this;
    }

    public StatusBarHelper setNavigationLightMode(boolean light) {
        bar.navigationBarDarkIcon(light);
        return this;
    }

    public StatusBarHelper darkNavigationBar(boolean dark) {
        bar.navigationBarDarkIcon(dark);
        return this;
    }

    public StatusBarHelper setLightNavIcons(boolean lightIcons) {
        bar.navigationBarDarkIcon(!lightIcons);
        return this;
    }

    public StatusBarHelper setNavigationLightIcons(boolean lightIcons) {
        bar.navigationBarDarkIcon(!lightIcons);
        return this;
    }

    // Both bars: dark bars with light icons.

    public StatusBarHelper setDark(boolean dark) {
        bar.statusBarDarkFont(!dark).navigationBarDarkIcon(!dark);
        return this;
    }

    public StatusBarHelper nightMode(boolean night) {
        bar.statusBarDarkFont(!night).navigationBarDarkIcon(!night);
        return this;
    }

    /**
     * Hands the colours and the lightIcons flag to ImmersionBar without applying them yet.
     */
    public StatusBarHelper prepare() {
        Integer both = config.barColor != null ? config.barColor : config.backgroundColor;
        if (both != null) {
            bar.barColorInt(both);
        }
        if (config.statusBarColor != null) {
            bar.statusBarColorInt(config.statusBarColor);
        }
        if (config.navigationBarColor != null) {
            bar.navigationBarColorInt(config.navigationBarColor);
        }
        if (config.lightIcons) {
            bar.statusBarDarkFont(false);
        }
        return this;
    }

    public void setupBars() {
        prepare();
    }

    // The screens end with one or two of these; each applies everything set so far.

    public void apply() {
        prepare().bar.init();
    }

    public void applyColors() {
        apply();
    }

    public void applyStatusBar() {
        apply();
    }

    public void applyNavigationBar() {
        apply();
    }

    public void applyAll() {
        apply();
    }

    public void commit() {
        apply();
    }

    public void init() {
        apply();
    }
}
