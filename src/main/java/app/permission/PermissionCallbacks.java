package app.permission;

import android.app.Activity;

import java.util.List;

/**
 * Hooks around a permission request: the permissions asked for, and the granted or denied ones
 * handed on with the request's callback (all = whether every asked permission is in the list).
 */
public interface PermissionCallbacks {
    /**
     * callback may be null; all, not the size of granted, is what it reports.
     */
    void onPermissionsGranted(Activity activity, List allPermissions, List granted, boolean all, PermissionResultCallback callback);

    /**
     * denied holds the refused permissions out of allPermissions.
     */
    void onPermissionsDenied(Activity activity, List allPermissions, List denied, boolean never, PermissionResultCallback callback);

    /**
     * The permissions to request; the hooks receive them as allPermissions.
     */
    String[] getPermissions();
}
