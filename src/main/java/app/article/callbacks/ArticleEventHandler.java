package app.article.callbacks;

import com.elderex.reader.article.articleActivity;

import selection.TextSelectionPopup;

/**
 * Selection listener tied to the activity; it declares no methods of its own.
 */
public final class ArticleEventHandler implements TextSelectionPopup.SelectionListener {
    public final articleActivity activity;

    public ArticleEventHandler(articleActivity articleactivity) {
        this.activity = articleactivity;
    }
}
