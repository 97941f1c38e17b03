package app.permission;

/**
 * Told once whether the permissions a PermissionRequest asked for were all granted.
 */
public interface PermissionResultCallback {
    /**
     * granted is true only when every asked permission was granted.
     */
    void onPermissionResult(boolean granted);
}
