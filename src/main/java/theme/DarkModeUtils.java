package theme;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Whether the screens are shown dark: the app follows the system's night mode and keeps no
 * setting of its own.
 */
public class DarkModeUtils {

    public static boolean isDarkMode(Context context) {
        return isNight(context.getResources().getConfiguration());
    }

    /**
     * 1 while night mode is on, 0 otherwise.
     */
    public static int getDarkModeSetting(Context context) {
        // Only ever 1 or 0, following isDarkMode.
        return isDarkMode(context) ? 1 : 0;
    }

    // For callers without a context: the system's own configuration.
    public static boolean isDarkTheme() {
        // The system configuration, so a night mode set for the app alone, e.g. through
        // AppCompatDelegate, may differ from isDarkMode.
        return isNight(Resources.getSystem().getConfiguration());
    }

    private static boolean isNight(Configuration configuration) {
        // The mask is needed because uiMode also holds the UI type bits.
        return (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
