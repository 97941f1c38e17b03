package app.permission;

/**
 * Told once whether the permissions a PermissionRequest asked for were all granted.
 */
public interface ClearCallback {
    void onPermissionResult(boolean granted);
}
