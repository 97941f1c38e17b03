package imaging;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.OutputStream;

/**
 * Saves a share card to the gallery (MediaStore Pictures, in a folder named after the app) as a
 * PNG. The returned text is what the caller hands to image.ImageSaver: the saved image's content
 * URI, or an error message when saving failed.
 */
public final class BitmapSaver {
    public static final String FAILED = "保存失败：";

    public static String save(Bitmap bitmap, Context context) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        // The millisecond timestamp keeps names apart for saves made at least 1 ms apart.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "reader_" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // RELATIVE_PATH exists only from API 29. On older versions the app-named folder is not
        // set.
        if (Build.VERSION.SDK_INT >= 29) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/"
                    + context.getApplicationInfo().loadLabel(context.getPackageManager()));
        }
        Uri uri = null;
        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return FAILED + "MediaStore";
            }
            try (OutputStream out = resolver.openOutputStream(uri)) {
                // PNG is lossless, so the quality value 100 has no effect. A null stream or a
                // failed compress counts as a failed save.
                if (out == null || !bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    // The gallery entry exists as soon as insert succeeds, so a failed write has
                    // to delete it.
                    resolver.delete(uri, null, null);
                    return FAILED + "PNG";
                }
            }
            return uri.toString();
        } catch (Exception e) {
            // A half-written entry is removed so the gallery shows no broken image.
            if (uri != null) {
                resolver.delete(uri, null, null);
            }
            return FAILED + e.getMessage();
        }
    }

    public static boolean isSaved(String result) {
        return result != null && result.startsWith(ContentResolver.SCHEME_CONTENT + "://");
    }
}
