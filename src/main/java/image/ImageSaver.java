package image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import imaging.BitmapSaver;

/**
 * The step after imaging.BitmapSaver, on the main thread: tells the user where the card went, and
 * for the share buttons opens the system share sheet with the saved image.
 */
public final class ImageSaver {
    public static final String SAVED = "已保存到相册";

    /** Announces the result of a save button. */
    public static void save(Context context, String result) {
        // Any result that is not a content URI is BitmapSaver's error text and is shown as it is.
        Toast.makeText(context, BitmapSaver.isSaved(result) ? SAVED : result, Toast.LENGTH_SHORT).show();
    }

    /** After a share button saved the card: shares the saved image, or shows why it failed. */
    public static void saveImage(Context context, String result) {
        if (!BitmapSaver.isSaved(result)) {
            save(context, result);
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/png");
        send.putExtra(Intent.EXTRA_STREAM, Uri.parse(result));
        // This lets the receiving app read the content URI without holding a storage permission of
        // its own.
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(send, null);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
