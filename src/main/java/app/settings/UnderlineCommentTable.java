package app.settings;

import ranges.SpanRangeMap;

/**
 * The shared per-range table behind ArticleState.underlineCommentTable: the comment
 * lists of the current article's underlines, keyed by the underline's range.
 */
public final class UnderlineCommentTable extends SpanRangeMap<Object> {
    /**
     * One instance shared by every caller, so its entries outlive any single use.
     */
    public static final UnderlineCommentTable INSTANCE = new UnderlineCommentTable();

    public static UnderlineCommentTable getInstance() {
        return INSTANCE;
    }
}
