package screen;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

/**
 * Screen metrics and device class, read from the context's resources.
 */
public class ScreenUtils {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel instead of truncating: 3dp at density 1.5 is 4.5,
        // giving 5px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * [0] = width, [1] = height, in pixels.
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The sizes of the current orientation, so they swap when the screen turns.
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The visible height when reading: [0] for a phone, held upright (the longer side), [1] for a
     * tablet, held sideways (the shorter side).
     */
    public static int[] getBarHeights(Context context) {
        int[] size = getScreenSize(context);
        // The same either way up: 1080x2340 and 2340x1080 both give {2340, 1080}.
        return new int[]{Math.max(size[0], size[1]), Math.min(size[0], size[1])};
    }

    // A large or extra-large screen counts as a tablet.
    public static boolean isTablet(Context context) {
        // The mask keeps only the size bits. LARGE and XLARGE are the highest sizes, so >= takes
        // both.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isPhone(Context context) {
        return !isTablet(context);
    }

    public static boolean isLandscape(Context context) {
        // With an undefined orientation, isLandscape and isPortrait are both false.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is active; a network that is only
        // connecting counts as unavailable.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
