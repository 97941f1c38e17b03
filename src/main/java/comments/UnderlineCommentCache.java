package comments;

import app.article.callbacks.ArticleState;
import ranges.SpanRangeMap;

/**
 * underlineActivity's view of the comment lists articleActivity loads per underline range: the
 * same table as ArticleState.settings, keyed by (start, end).
 */
public final class UnderlineCommentCache {
    public static final SpanRangeMap cache = ArticleState.settings;
}
