package saving;

import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.elderex.reader.R;
import com.elderex.reader.share.shareIdeasActivity;

import app.permission.PermissionResultCallback;

/**
 * Storage permission answer for saving the ideas card: saves it when granted; otherwise the card
 * is put back as it was before the capture and the user is asked to grant the permission.
 */
public final class SavePermissionCallback implements PermissionResultCallback {
    public final shareIdeasActivity activity;

    public SavePermissionCallback(shareIdeasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionResult(boolean granted) {
        if (granted) {
            // The thread draws the card in its constructor on this thread and puts the card back
            // itself in finish().
            new SaveImageThread(activity).start();
            return;
        }
        CardView card = activity.binding.cardView;
        // Same restore as SaveImageThread.finish(): cache off, 10dp corners. Keep the two in step.
        card.setDrawingCacheEnabled(false);
        card.setRadius(10 * activity.getResources().getDisplayMetrics().density);
        card.destroyDrawingCache();
        Toast.makeText(activity, activity.getResources().getString(R.string.grant_permission_failed_retry), Toast.LENGTH_SHORT).show();
    }
}
