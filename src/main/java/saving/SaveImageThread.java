package saving;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;

import androidx.cardview.widget.CardView;

import com.elderex.reader.share.shareIdeasActivity;

import image.ImageSaver;
import imaging.BitmapSaver;

/**
 * Draws a share card into a bitmap when made, on the main thread, and saves it to the gallery off
 * it; back on the main thread the card gets its rounded corners back and the result is shown. The
 * caller sets the radius to 0 and builds the drawing cache before making it.
 */
public class SaveImageThread extends Thread {
    /**
     * Stored so finish() can reach the resources and the result screen from the main thread.
     */
    public final Activity activity;
    public final CardView card;
    public final Handler handler;
    // The drawn card, or null when the card was never laid out.
    public final Bitmap bitmap;

    public SaveImageThread(shareIdeasActivity activity) {
        this(activity, activity.binding.cardView, activity.handler);
    }

    public SaveImageThread(Activity activity, CardView card, Handler handler) {
        this.activity = activity;
        this.card = card;
        this.handler = handler;
        // A card that was never laid out has no size to draw.
        if (card.getMeasuredWidth() == 0 || card.getMeasuredHeight() == 0) {
            this.bitmap = null;
        } else {
            this.bitmap = Bitmap.createBitmap(card.getMeasuredWidth(), card.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            // The card is drawn here, on the thread that makes this object, because run() works
            // off the main thread and must not touch the view.
            card.draw(new Canvas(bitmap));
        }
    }

    @Override
    public void run() {
        String result;
        if (bitmap == null) {
            // Nothing to save: the result is BitmapSaver.FAILED followed by the size.
            result = BitmapSaver.FAILED + "0x0";
        } else {
            result = BitmapSaver.save(bitmap, activity);
        }
        // result is set in two branches, so it isn't effectively final; the lambda needs this
        // copy.
        final String shown = result;
        // finish() touches the card and the screen, so it goes through the handler instead of
        // running here.
        handler.post(() -> finish(shown));
    }

    public void finish(String result) {
        card.setDrawingCacheEnabled(false);
        // 10dp in pixels, e.g. 30px at density 3; SavePermissionCallback restores the same value.
        card.setRadius(10 * activity.getResources().getDisplayMetrics().density);
        card.destroyDrawingCache();
        ImageSaver.save(activity, result);
    }
}
