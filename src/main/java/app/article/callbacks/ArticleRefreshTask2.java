package app.article.callbacks;

import com.elderex.reader.article.articleActivity;

/**
 * Posted to run refresh on the article activity, carrying the like state reported by the request
 * callback.
 */
public final class ArticleRefreshTask2 implements Runnable {
    public final articleActivity.RequestCallback liker;
    public final boolean isLiked;

    public ArticleRefreshTask2(articleActivity.RequestCallback liker, boolean isLiked) {
        this.liker = liker;
        this.isLiked = isLiked;
    }

    @Override
    public final void run() {
        articleActivity.RequestCallback liker = this.liker;
        boolean isLiked = this.isLiked;
        articleActivity activity = liker.activity;
        // isLiked is passed unchanged; this task only moves the call onto whichever thread runs
        // it.
        activity.undoLike(isLiked);
    }
}
