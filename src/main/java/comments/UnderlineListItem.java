package comments;

import app.article.callbacks.CommentWrapper;

/**
 * A row of the underline comment list; the int is the row's view type (0 header, 1 comment,
 * 2 bottom row), kept in position. The comment rows are the wrappers articleActivity caches.
 */
public class UnderlineListItem extends CommentWrapper {
    public UnderlineListItem(int viewType) {
        // There is no state of its own. The view type goes straight to CommentWrapper.
        super(viewType);
    }
}
