package app.article;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.google.android.material.snackbar.Snackbar;
import com.elderex.reader.R;
import com.elderex.reader.postArticle.PostResultCallback;
import com.elderex.reader.share.MusicShareCallback;
import com.elderex.reader.share.OnewordShareCallback;
import com.elderex.reader.us.aboutActivity.UpdateCheckCallback;
import com.elderex.reader.wxapi.WXEntryActivity;
import com.elderex.reader.wxapi.WXEntryActivity.WxEntryCallback;

import image.ImageSaver;
import http.HttpResponse;

import java.io.IOException;
import java.util.Objects;

import screen.ScreenUtils;

/**
 * Runs one UI callback chosen by type: 0 post result, 1 and 2 share-card save, 3 update check,
 * anything else the WXEntryActivity callback. target and param must match the type, or the casts
 * throw. It touches views, so it must run on the UI thread.
 */
public final class PostResultTask implements Runnable {

    public final Object target;
    public final Object param;
    public final int type;

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                PostResultCallback target = (PostResultCallback) this.target;
                HttpResponse param = (HttpResponse) this.param;
                Objects.requireNonNull(target);
                try {
                    // The response body can be read only once and must equal "success" exactly; a
                    // read failure is told as a failed post.
                    if (param.body.string().equals("success")) {
                        Snackbar.make((EditText) target.host.binding.author, target.host.getResources().getString(R.string.post_success_thank), Snackbar.LENGTH_SHORT).show();
                        // Title and length go into the broadcast before the inputs are cleared
                        // below; clearing first would send an empty title and size 0.
                        Intent intent = new Intent();
                        intent.putExtra("articleTitle", ((EditText) target.host.binding.title).getText().toString());
                        intent.putExtra("size", ((EditText) target.host.binding.content).getText().length());
                        intent.putExtra("action", 18);
                        intent.setAction("postArticleActivity");
                        target.host.sendBroadcast(intent);
                        ((EditText) target.host.binding.title).setText("");
                        ((EditText) target.host.binding.author).setText("");
                        ((EditText) target.host.binding.content).setText("");
                    } else {
                        Snackbar.make((EditText) target.host.binding.author, target.host.getResources().getString(R.string.post_failed), Snackbar.LENGTH_SHORT).show();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Snackbar.make((EditText) target.host.binding.author, target.host.getResources().getString(R.string.post_failed), Snackbar.LENGTH_SHORT).show();
                }
                break;
            case 1:
                MusicShareCallback callback = (MusicShareCallback) this.target;
                String param2 = (String) this.param;
                // The drawing cache is turned off and dropped and the corner radius is set to 10
                // dp before the image is saved.
                callback.outer.host.binding.cardView.setDrawingCacheEnabled(false);
                callback.outer.host.binding.cardView.setRadius(ScreenUtils.dpToPx(callback.outer.host.context, 10.0f));
                callback.outer.host.binding.cardView.destroyDrawingCache();
                ImageSaver.save(callback.outer.host.context, param2);
                break;
            case 2:
                OnewordShareCallback callback2 = (OnewordShareCallback) this.target;
                String param3 = (String) this.param;
                ((CardView) callback2.outer.host.binding.cardView).setDrawingCacheEnabled(false);
                ((CardView) callback2.outer.host.binding.cardView).setRadius(ScreenUtils.dpToPx(callback2.outer.host.context, 10.0f));
                ((CardView) callback2.outer.host.binding.cardView).destroyDrawingCache();
                ImageSaver.save(callback2.outer.host.context, param3);
                break;
            case 3:
                UpdateCheckCallback callback3 = (UpdateCheckCallback) this.target;
                ProgressDialog progressDialog = (ProgressDialog) this.param;
                Objects.requireNonNull(callback3);
                // The dialog is dismissed before the toast; duration 0 is Toast.LENGTH_SHORT.
                progressDialog.dismiss();
                Toast.makeText(callback3.host, "当前已是最新版本", 0).show();
                break;
            default:
                // Every type outside 0 to 3 ends up here.
                WxEntryCallback callback4 = (WxEntryCallback) this.target;
                String param4 = (String) this.param;
                int flag = WXEntryActivity.flag;
                callback4.host.handleResult(param4);
                break;
        }
    }

    public PostResultTask(Object target, Object param, int type) {
        this.type = type;
        this.target = target;
        this.param = param;
    }
}
