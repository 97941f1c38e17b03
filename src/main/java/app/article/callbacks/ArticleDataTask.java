/*
 * Runnable posted for the article callback. Type 0 redraws the favorite button from the activity's
 * state. Any other type sends a GET to the version URL, and the reply goes to
 * VersionCheckCallback.
 */
package app.article.callbacks;

import com.elderex.reader.article.articleActivity;

import network.ApiClient;

public final class ArticleDataTask implements Runnable {
    public final int type;
    public final articleActivity.ArticleCallback callback;

    public ArticleDataTask(articleActivity.ArticleCallback articleCallback, int type) {
        this.type = type;
        this.callback = articleCallback;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                callback.activity.updateFavoriteButton();
                break;
            default:
                ApiClient.getInstance().get(ApiClient.VERSION_URL, new VersionCheckCallback(callback.activity));
                break;
        }
    }
}
