package app.article.callbacks;

import java.util.List;

/**
 * The comment lists per underline range as the comment dialog reaches them; the same table as
 * ArticleState.underlineCommentTable.
 */
public final class UnderlineStore {
    /**
     * All state lives in the static table, so any instance would see the same entries.
     */
    public static final UnderlineStore INSTANCE = new UnderlineStore();

    public boolean hasUnderline(int start, int end) {
        return ArticleState.underlineCommentTable.contains(start, end);
    }

    public Object getUnderline(int start, int end) {
        return ArticleState.underlineCommentTable.get(start, end);
    }

    /**
     * Saving to an existing start and end pair replaces its list.
     */
    public void saveUnderline(int start, int end, List comments) {
        ArticleState.underlineCommentTable.put(start, end, comments);
    }
}
