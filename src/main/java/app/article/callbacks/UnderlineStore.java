package app.article.callbacks;

import java.util.List;

/**
 * The comment lists per underline range as the comment dialog reaches them; the same table as
 * ArticleState.settings.
 */
public final class UnderlineStore {
    public static final UnderlineStore INSTANCE = new UnderlineStore();

    public boolean hasUnderline(int start, int end) {
        return ArticleState.settings.contains(start, end);
    }

    public Object getUnderline(int start, int end) {
        return ArticleState.settings.get(start, end);
    }

    public void saveUnderline(int start, int end, List comments) {
        ArticleState.settings.put(start, end, comments);
    }
}
