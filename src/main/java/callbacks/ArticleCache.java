package callbacks;

import app.article.callbacks.ArticleState;

/**
 * articleActivity's name for the shared article state: the current article, whether its
 * underlines have loaded, and the per-range comment lists all live in ArticleState.
 */
public final class ArticleCache extends ArticleState {
}
