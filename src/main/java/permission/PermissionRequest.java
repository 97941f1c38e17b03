package permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.permission.PermissionResultCallback;

/**
 * Asks for runtime permissions and tells the callback whether all of them were granted. Already
 * granted permissions answer at once; otherwise the system dialog is shown through the activity's
 * result registry.
 */
public final class PermissionRequest implements ActivityResultCallback<Map<String, Boolean>> {
    public final Context context;
    public final List<String> permissions = new ArrayList<>();
    public PermissionResultCallback callback;
    public ActivityResultLauncher<String[]> launcher;

    public PermissionRequest(Context context) {
        this.context = context;
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            // Every permission must be granted; an empty list returns true.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public PermissionRequest permission(String... names) {
        for (String name : names) {
            // Duplicates are kept in the list; the result map merges them, since it is keyed by
            // name.
            permissions.add(name);
        }
        return this;
    }

    public void request(PermissionResultCallback callback) {
        String[] names = permissions.toArray(new String[0]);
        // An empty request is therefore answered true without any dialog.
        if (isGranted(context, names)) {
            callback.onPermissionResult(true);
            return;
        }
        // Only an activity can show the system permission dialog.
        if (!(context instanceof ComponentActivity)) {
            callback.onPermissionResult(false);
            return;
        }
        this.callback = callback;
        // The key is unique per request object, so overlapping requests keep separate
        // registrations. Registering on the registry directly is not tied to the lifecycle, which
        // is why onActivityResult unregisters by hand.
        launcher = ((ComponentActivity) context).getActivityResultRegistry()
                .register("permission#" + System.identityHashCode(this), new ActivityResultContracts.RequestMultiplePermissions(), this);
        launcher.launch(names);
    }

    @Override
    public void onActivityResult(Map<String, Boolean> result) {
        // The registration was made for this one request and is dropped with its answer.
        launcher.unregister();
        // An empty result, as when the dialog is dismissed, counts as refused. Otherwise every
        // permission must come back true.
        callback.onPermissionResult(!result.isEmpty() && !result.containsValue(Boolean.FALSE));
    }
}
