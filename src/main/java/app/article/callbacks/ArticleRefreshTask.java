package app.article.callbacks;

import com.elderex.reader.article.articleActivity;

import network.ApiClient;

/**
 * Runnable posted by the article callback; type 0 sets up the comment list, any other type starts a
 * version check.
 */
public final class ArticleRefreshTask implements Runnable {
    public final int type;
    public final articleActivity.ArticleCallback callback;

    public ArticleRefreshTask(articleActivity.ArticleCallback articleCallback, int type) {
        this.type = type;
        this.callback = articleCallback;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                callback.activity.setupCommentList();
                break;
            default:
                // The version file is fetched over plain HTTP from a fixed address; the answer
                // goes to VersionCheckCallback.
                ApiClient.getInstance().get(ApiClient.VERSION_URL, new VersionCheckCallback(callback.activity));
                break;
        }
    }
}
