package app.compat;

import android.app.AppOpsManager;
import android.content.Context;

import androidx.core.app.AppOpsManagerCompat;

/**
 * App-op lookups for a permission check, handed on to androidx.core's AppOpsManagerCompat, with the
 * API 29 calls that check an op for a given uid and package.
 */
public final class PlatformPermissionUtils {
    /**
     * The app op that guards the permission, or null when it has none.
     */
    public static String permissionToOp(String permission) {
        // A null result makes MiscUtils.checkPermission decide on the permission alone.
        return AppOpsManagerCompat.permissionToOp(permission);
    }

    /**
     * Notes the op on behalf of the package; returns the app-op mode (0 = allowed) instead of throwing.
     */
    public static int noteProxyOpNoThrow(Context context, String op, String proxiedPackageName) {
        return AppOpsManagerCompat.noteProxyOpNoThrow(context, op, proxiedPackageName);
    }

    /**
     * Used only behind the SDK_INT >= 29 check in MiscUtils.checkPermission.
     */
    public static final class Api29Impl {
        public static AppOpsManager getSystemService(Context context) {
            return context.getSystemService(AppOpsManager.class);
        }

        /**
         * The op's mode for that uid and package; with no AppOpsManager the op counts as ignored.
         */
        public static int checkOpNoThrow(AppOpsManager manager, String op, int uid, String packageName) {
            // A null manager gives ignored, which checkPermission reports as denied by app op
            // (-2).
            if (manager == null) {
                return AppOpsManager.MODE_IGNORED;
            }
            // The NoThrow form returns an error mode rather than throwing SecurityException.
            return manager.checkOpNoThrow(op, uid, packageName);
        }

        public static String getOpPackageName(Context context) {
            return context.getOpPackageName();
        }
    }
}
