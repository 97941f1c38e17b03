package views;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;

/**
 * The app's global state and view lookups. It builds on app.corner.MiscUtils, so broadcastId,
 * getPseudoDeviceId and the broadcast senders are that class's own, shared with its callers.
 */
public class ViewBindings extends app.corner.MiscUtils {
    // The custom font: the Application sets both at start-up (the flag from the "useFont"
    // setting, the typeface from the font asset); the screens only read them.
    public static boolean customFontEnabled;
    public static Typeface customTypeface;

    // The screen that launched an author or comment page, kept while that page is open.
    public static Activity currentActivity;

    // Set by the ideas list just before one of its rows opens another screen.
    public static Object sharedState;

    /**
     * Looks up a view among the children of root (not root itself), as the view bindings do.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View root, int id) {
        return (T) findViewInChildren(root, id);
    }

    /** As findChildViewById, for a view the layout must hold: a missing one throws. */
    public static <T extends View> T requireChildViewById(View root, int id) {
        T view = findChildViewById(root, id);
        if (view == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return view;
    }
}
