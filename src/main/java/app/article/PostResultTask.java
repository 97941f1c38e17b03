/*
 * Runnable that finishes one of several operations, chosen by an integer type code, with target
 * and param cast to the types that code expects. Code 0 reports an article post response, 1 and 2
 * reset a card view's drawing cache and corner radius and save an image, 3 closes an update
 * progress dialog, and every other code hands a reply string to a WxEntryCallback host's
 * handleResult. The caller must pair each code with matching objects, or the casts throw
 * ClassCastException. Each branch touches views, which Android allows only on the main thread, so
 * it must run there.
 */
package app.article;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.google.android.material.snackbar.Snackbar;
import com.elderex.reader.R;
import com.elderex.reader.postArticle.PostResultCallback;
import com.elderex.reader.share.MusicSaveThread;
import com.elderex.reader.share.OnewordSaveThread;
import com.elderex.reader.us.aboutActivity.AboutUpdateCallback;
import com.elderex.reader.wxapi.WXEntryActivity;
import com.elderex.reader.wxapi.WXEntryActivity.WxEntryCallback;

import image.ImageSaver;
import http.HttpResponse;

import java.io.IOException;
import java.util.Objects;

import screen.ScreenUtils;

public final class PostResultTask implements Runnable {

    /**
     * Object whose host's views the chosen branch updates; its class depends on type.
     */
    public final Object target;
    /**
     * Payload for the branch: an HTTP response, an image path, a progress dialog or a reply
     * string.
     */
    public final Object param;
    public final int type;

    @Override
    public final void run() {
        // Codes 0 to 3 are matched exactly; any other value, such as 4 or -1, falls to the default
        // branch.
        switch (this.type) {
            case 0:
                PostResultCallback postCallback = (PostResultCallback) this.target;
                HttpResponse response = (HttpResponse) this.param;
                Objects.requireNonNull(postCallback);
                try {
                    // The response body can be read only once and must equal "success" exactly; a
                    // read failure is told as a failed post.
                    if (response.body.string().equals("success")) {
                        Snackbar.make(postCallback.host.binding.author, postCallback.host.getResources().getString(R.string.post_success_thank), Snackbar.LENGTH_SHORT).show();
                        // The broadcast is built before the fields are cleared because its title
                        // and size extras are read from them; size is the content's character
                        // count.
                        Intent intent = new Intent();
                        intent.putExtra("articleTitle", postCallback.host.binding.title.getText().toString());
                        intent.putExtra("size", postCallback.host.binding.content.getText().length());
                        intent.putExtra("action", 18);
                        intent.setAction("postArticleActivity");
                        postCallback.host.sendBroadcast(intent);
                        // Clearing all three fields only after a success leaves the user's text in
                        // place when the post fails.
                        postCallback.host.binding.title.setText("");
                        postCallback.host.binding.author.setText("");
                        postCallback.host.binding.content.setText("");
                    } else {
                        Snackbar.make(postCallback.host.binding.author, postCallback.host.getResources().getString(R.string.post_failed), Snackbar.LENGTH_SHORT).show();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Snackbar.make(postCallback.host.binding.author, postCallback.host.getResources().getString(R.string.post_failed), Snackbar.LENGTH_SHORT).show();
                }
                break;
            case 1:
                MusicSaveThread musicSaveThread = (MusicSaveThread) this.target;
                String musicImagePath = (String) this.param;
                // Turns off and frees the card's drawing cache and sets a 10 dp corner radius,
                // converted to pixels for the screen, before saving the image at the given path;
                // case 2 does the same for its own card.
                musicSaveThread.outer.host.binding.cardView.setDrawingCacheEnabled(false);
                musicSaveThread.outer.host.binding.cardView.setRadius(ScreenUtils.dpToPx(musicSaveThread.outer.host.context, 10.0f));
                musicSaveThread.outer.host.binding.cardView.destroyDrawingCache();
                ImageSaver.save(musicSaveThread.outer.host.context, musicImagePath);
                break;
            case 2:
                OnewordSaveThread onewordSaveThread = (OnewordSaveThread) this.target;
                String onewordImagePath = (String) this.param;
                ((CardView) onewordSaveThread.outer.host.binding.cardView).setDrawingCacheEnabled(false);
                ((CardView) onewordSaveThread.outer.host.binding.cardView).setRadius(ScreenUtils.dpToPx(onewordSaveThread.outer.host.context, 10.0f));
                ((CardView) onewordSaveThread.outer.host.binding.cardView).destroyDrawingCache();
                ImageSaver.save(onewordSaveThread.outer.host.context, onewordImagePath);
                break;
            case 3:
                AboutUpdateCallback updateCallback = (AboutUpdateCallback) this.target;
                ProgressDialog progressDialog = (ProgressDialog) this.param;
                Objects.requireNonNull(updateCallback);
                // The dialog is dismissed before the toast.
                progressDialog.dismiss();
                // Tells the user they already have the newest version.
                Toast.makeText(updateCallback.activity, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                break;
            default:
                WxEntryCallback loginCallback = (WxEntryCallback) this.target;
                String tokenReply = (String) this.param;
                loginCallback.host.handleResult(tokenReply);
                break;
        }
    }

    public PostResultTask(Object target, Object param, int type) {
        this.type = type;
        this.target = target;
        this.param = param;
    }
}
