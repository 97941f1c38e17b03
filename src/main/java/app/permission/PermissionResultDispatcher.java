package app.permission;


import java.util.List;

/**
 * Hands a permission request's outcome on to its callback: granted tells whether every asked
 * permission was granted, denied always tells that they were not.
 */
public final class PermissionResultDispatcher {
    /**
     * Only all reaches the callback, so a partial grant reports false; a null callback is skipped.
     */
    public static void dispatchGranted(List granted, boolean all, PermissionResultCallback callback) {
        if (callback != null) {
            callback.onPermissionResult(all);
        }
    }

    /**
     * Reports false whatever never holds.
     */
    public static void dispatchDenied(List denied, boolean never, PermissionResultCallback callback) {
        if (callback != null) {
            callback.onPermissionResult(false);
        }
    }
}
