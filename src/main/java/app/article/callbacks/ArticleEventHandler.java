package app.article.callbacks;

import com.elderex.reader.article.articleActivity;

import selection.TextSelectionPopup;

/**
 * Selection listener tied to the activity: the popup's menu actions read the selection from it.
 */
public final class ArticleEventHandler implements TextSelectionPopup.SelectionListener {
    public final articleActivity activity;

    public ArticleEventHandler(articleActivity articleactivity) {
        this.activity = articleactivity;
    }

    @Override
    public final void onTextSelected(CharSequence text, int start, int end) {
        // While the menu is up, taps on underlines open nothing and a tap on the text only ends
        // the selection.
        activity.selectedText = text.toString();
        activity.selectionStart = start;
        activity.selectionEnd = end;
        activity.isTextSelecting = true;
        activity.isScrollLocked = true;
    }
}
