/*
 * Records the shown article in the LitePal history table on a separate thread, at most once per
 * title. It then increments the stored history count and sends the user-fragment broadcast.
 */
package app.music;

import com.elderex.reader.database.history;

import org.litepal.LitePal;

import views.ViewBindings;
import app.user.handlers.AppPrefs;

public final class HistoryRecordThread extends Thread {
    public final ArticleFragment articleFragment;

    @Override
    public void run() {
        super.run();
        // Nothing is recorded when the fragment has no article.
        if (articleFragment.article == null) {
            return;
        }
        // Duplicates are matched by title alone; String.valueOf turns a null title into the text
        // "null" for the query.
        history existing = LitePal.where("title=?", String.valueOf(articleFragment.article.getTitle())).findFirst(history.class);
        if (existing == null) {
            history record = new history(articleFragment.article.getTitle(), articleFragment.article.getArticleID(), articleFragment.article.getAuthor(), System.currentTimeMillis());
            record.save();
            AppPrefs.incrementHistoryCount();
            ViewBindings.sendUserFragmentBroadcast(articleFragment.getContext());
        }
    }

    public HistoryRecordThread(ArticleFragment articleFragment) {
        super();
        this.articleFragment = articleFragment;
    }
}
