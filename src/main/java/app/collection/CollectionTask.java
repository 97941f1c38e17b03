package app.collection;

import com.elderex.reader.authors.authorDetailsActivity;

/**
 * The author page's works-list load, as UiTask case 10 reports its failure ("获取作品集失败"):
 * the page's progress bar is hidden and a toast shown.
 */
public final class CollectionTask {
    /**
     * Nothing here assigns it; it stays null until set from outside.
     */
    public authorDetailsActivity activity;
}
