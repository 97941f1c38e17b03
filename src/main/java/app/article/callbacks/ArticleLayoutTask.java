/*
 * Runnable for the article callback. Type 0 binds the loaded article to the views; any other type
 * scrolls to the character at intentPosStart.
 */
package app.article.callbacks;

import com.elderex.reader.article.articleActivity;

import utils.AppUtils;

public final class ArticleLayoutTask implements Runnable {
    public final int type;
    public final articleActivity.ArticleCallback callback;

    public ArticleLayoutTask(articleActivity.ArticleCallback articleCallback, int type) {
        this.type = type;
        this.callback = articleCallback;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                callback.activity.bindArticle();
                break;
            default:
                articleActivity articleactivity = callback.activity;
                // offsets holds the character's position inside the content view, and location[1]
                // is that view's top on screen; ScrollToPositionTask adds the two.
                float[] offsets = AppUtils.getCharLocation(articleactivity.binding.content, articleactivity.intentPosStart);
                int[] location = new int[2];
                articleactivity.binding.content.getLocationOnScreen(location);
                // A zero delay still queues the scroll behind work already posted to the handler.
                articleactivity.handler.postDelayed(new ScrollToPositionTask(articleactivity, offsets, location[1]), 0L);
                // fromUnderline is cleared as soon as the jump is queued.
                articleactivity.fromUnderline = false;
                break;
        }
    }
}
