package helpers;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.launcher.ResultCallback;

/**
 * Starts a screen for its result and hands that result to the callback given with the launch.
 * Owners build it in a field initialiser, before they are created, as the Activity Result API
 * requires; one launch is awaited at a time.
 */
public class ActivityHelper implements ActivityResultCallback<ActivityResult> {
    public final ActivityResultLauncher<Intent> launcher;
    // Callback of the launch whose result is awaited; cleared once it has been called.
    public ResultCallback pending;

    /**
     * This must run before the owner reaches STARTED, or registering throws IllegalStateException.
     */
    public ActivityHelper(ActivityResultCaller owner) {
        this.launcher = owner.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this);
    }

    public void launch(Intent intent, ResultCallback callback) {
        // A second launch before the first result replaces the first callback, which then never
        // runs.
        this.pending = callback;
        this.launcher.launch(intent);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        ResultCallback callback = this.pending;
        // pending is cleared before the call, so a callback that launches again keeps its new
        // callback.
        this.pending = null;
        if (callback != null) {
            callback.onResult(result.getResultCode(), result.getData());
        }
    }
}
