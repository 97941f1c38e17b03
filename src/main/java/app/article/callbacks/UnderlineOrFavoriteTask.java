/*
 * Runnable shared by two callers through untyped target and payload fields, with the type choosing
 * the casts. Type 0 highlights an underline in the article, and any other type opens a dialog for
 * an article from the favorites list.
 */
package app.article.callbacks;

import com.elderex.reader.article.articleActivity;
import com.elderex.reader.entity.article;
import com.elderex.reader.entity.articleUnderLine;
import com.elderex.reader.user.FavoriteResponseListener;
import com.elderex.reader.user.favoriteActivity;

public final class UnderlineOrFavoriteTask implements Runnable {
    // 0 highlights an underline in the article, otherwise opens a favorite article
    public final int type;
    /**
     * Cast in run according to type; a mismatch throws ClassCastException.
     */
    public final Object target;
    public final Object payload;

    public UnderlineOrFavoriteTask(Object target, Object payload, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                articleActivity.ArticleCallback articlecallback = (articleActivity.ArticleCallback) target;
                articleUnderLine articleunderline = (articleUnderLine) payload;
                articleActivity articleactivity = articlecallback.activity;
                int pos_start = articleunderline.getPos_start();
                int pos_end = articleunderline.getPos_end();
                boolean isMe = articleunderline.isMe();
                articleunderline.isComment();
                // The range is highlighted as the user's own when isMe is true.
                articleactivity.highlightRange(pos_start, pos_end, isMe);
                break;
            default:
                // Any other type needs a FavoriteResponseListener target and an article payload.
                FavoriteResponseListener favoriteTask = (FavoriteResponseListener) target;
                article favoriteArticle = (article) payload;
                // The favorites screen's activity is reached through the listener's adapter.
                favoriteActivity.showArticleDialog(favoriteTask.adapter.activity, favoriteArticle, true);
                break;
        }
    }
}
