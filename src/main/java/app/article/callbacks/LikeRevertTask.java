package app.article.callbacks;

import com.elderex.reader.article.articleActivity;

/**
 * Posted to run undoLike on the article activity, carrying the like state reported by the request
 * callback.
 */
public final class LikeRevertTask implements Runnable {
    public final articleActivity.RequestCallback callback;
    public final boolean isLiked;

    /**
     * Both values are fixed here, so running the task twice makes the same undoLike call twice.
     */
    public LikeRevertTask(articleActivity.RequestCallback callback, boolean isLiked) {
        this.callback = callback;
        this.isLiked = isLiked;
    }

    @Override
    public final void run() {
        // isLiked is passed unchanged; this task only moves the call onto whichever thread runs
        // it.
        callback.activity.undoLike(isLiked);
    }
}
