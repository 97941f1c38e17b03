/*
 * Result callback for a header image load. It always clears isHeaderRequested; on success it
 * either stores the URL or shows the image, depending on isHeaderFailed.
 */
package app.article.callbacks;

import android.graphics.drawable.Drawable;

import com.elderex.reader.article.articleActivity;
import com.tencent.mmkv.MMKV;

import image.ImageLoadCallback;

public final class PreloadImageCallback implements ImageLoadCallback<Drawable> {
    public final articleActivity activity;
    public final String url;

    public PreloadImageCallback(articleActivity activity, String str) {
        this.activity = activity;
        this.url = str;
    }

    @Override
    public final void onResourceReady(Object obj) {
        Drawable drawable = (Drawable) obj;
        activity.isHeaderRequested = false;
        // If the header had not failed, the image only counts as preloaded: its URL is stored in
        // MMKV under "pic_preload" and nothing is shown.
        if (!activity.isHeaderFailed) {
            System.out.println("预加载成功，并保存");
            MMKV.defaultMMKV().encode("pic_preload", this.url);
            return;
        }
        // After an earlier failure, the flag is reset and this image fills the header.
        activity.isHeaderFailed = false;
        activity.binding.header.setImageDrawable(drawable);
        System.out.println("预加载成功，并显示");
    }

    @Override
    public final void onLoadFailed() {
        articleActivity articleactivity = this.activity;
        articleactivity.isHeaderRequested = false;
        // The failure is reported by posting a UiResultTask of type 2 to the activity's handler.
        articleactivity.handler.post(new common.UiResultTask(this, 2));
    }
}
