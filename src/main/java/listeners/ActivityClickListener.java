package listeners;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.elderex.reader.R;
import com.elderex.reader.article.articleActivity;
import com.elderex.reader.authors.authorDetailsActivity;
import com.elderex.reader.browse.urlBrowseActivity;
import com.elderex.reader.share.shareArticleActivity;
import com.elderex.reader.share.shareMusicActivity;
import com.elderex.reader.share.shareOnewordActivity;

import app.article.callbacks.DialogCallbacks;
import app.music.ArticleFragment;
import app.share.ShareThread;
import permission.PermissionRequest;

/**
 * Click listener of single buttons on several screens; kind picks the case and the type target is
 * cast to.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActivityClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // Kinds not listed do nothing. The target must be of the type its case casts to, or the
        // click throws ClassCastException.
        switch (this.kind) {
            case 2: {
                // The first-run dialog's agreement link opens in the in-app browser.
                articleActivity activity = (articleActivity) this.target;
                Intent intent = new Intent(activity, urlBrowseActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "https://www.app-site.example/app/reader/agreement.html");
                activity.startActivity(intent);
                // Only an enter animation is set; 0 gives the closing screen no exit animation.
                activity.overridePendingTransition(R.anim.activity_open_collection, 0);
                break;
            }
            case 4: {
                // The author line of an article card opens the author's page.
                ArticleFragment fragment = (ArticleFragment) this.target;
                Intent intent = new Intent(fragment.getContext(), authorDetailsActivity.class);
                // The author's name is the only key the author page is opened with.
                intent.putExtra("name", fragment.article.getAuthor());
                fragment.startActivity(intent);
                break;
            }
            case 5: {
                // Saves the share card as an image; the corners are squared before the drawing
                // cache is built, and from API 29 no storage permission is asked for.
                shareArticleActivity activity = (shareArticleActivity) this.target;
                activity.binding.cardView.setRadius(0.0f);
                activity.binding.cardView.setDrawingCacheEnabled(true);
                activity.binding.cardView.buildDrawingCache(true);
                // From API 29 the image is saved without asking for these permissions. Below it,
                // both must already be granted for saving to start at once.
                if (Build.VERSION.SDK_INT >= 29 || PermissionRequest.isGranted(activity.context, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")) {
                    new ShareThread(activity).start();
                } else {
                    PermissionRequest permissionRequest = new PermissionRequest(activity.context);
                    permissionRequest.permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
                    // Saving is left to the permission callback. The card keeps its squared
                    // corners and built cache until then.
                    permissionRequest.request(new DialogCallbacks(activity, 0));
                }
                break;
            }
            case 6:
                ((shareMusicActivity) this.target).finish();
                break;
            case 7:
                ((shareOnewordActivity) this.target).finish();
                break;
        }
    }
}
