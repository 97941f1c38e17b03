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
 * Draws a share card into a bitmap off the main thread and saves it to the gallery; back on the
 * main thread the card gets its rounded corners back and the result is shown. The caller sets
 * the radius to 0 and builds the drawing cache before starting it.
 */
public class SaveImageThread extends Thread {
    public final Activity activity;
    public final CardView card;
    public final Handler handler;

    public SaveImageThread(shareIdeasActivity activity) {
        this(activity, (CardView) activity.binding.card, activity.handler);
    }

    public SaveImageThread(Activity activity, CardView card, Handler handler) {
        this.activity = activity;
        this.card = card;
        this.handler = handler;
    }

    @Override
    public void run() {
        String result;
        // A card that was never laid out has no size to draw.
        if (card.getMeasuredWidth() == 0 || card.getMeasuredHeight() == 0) {
            result = BitmapSaver.FAILED + "0x0";
        } else {
            Bitmap bitmap = Bitmap.createBitmap(card.getMeasuredWidth(), card.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            card.draw(new Canvas(bitmap));
            result = BitmapSaver.save(bitmap, activity);
        }
        final String shown = result;
        handler.post(() -> finish(shown));
    }

    public void finish(String result) {
        card.setDrawingCacheEnabled(false);
        card.setRadius(10 * activity.getResources().getDisplayMetrics().density);
        card.destroyDrawingCache();
        ImageSaver.save(activity, result);
    }
}
