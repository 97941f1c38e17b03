package app.article.callbacks;

import com.elderex.reader.article.articleActivity;

import network.ApiClient;

/**
 * Runnable posted by the article callback; type 0 loads recommendations, any other type starts a
 * version check.
 */
public final class ArticleRefreshTask implements Runnable {
    public final int type;
    public final articleActivity.ArticleCallback callback;

    public ArticleRefreshTask(articleActivity.ArticleCallback articleCallback, int i) {
        this.type = i;
        this.callback = articleCallback;
    }

    @Override
    public final void run() {
        int i = this.type;
        articleActivity.ArticleCallback articlecallback = this.callback;
        switch (i) {
            case 0:
                articlecallback.activity.setupCommentList();
                break;
            default:
                articleActivity articleactivity = articlecallback.activity;
                // The version file is fetched over plain HTTP from a fixed address; the answer
                // goes to VersionCheckCallback.
                ApiClient.getInstance().get("http://203.0.113.10:9090/apps/version_reader.ini", new VersionCheckCallback(articleactivity));
                break;
        }
    }
}
