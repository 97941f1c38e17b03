package app.article.callbacks;

import com.elderex.reader.entity.article;

import app.settings.UnderlineCommentTable;

public class ArticleState {


    // 应用全局设置
    public static UnderlineCommentTable settings = UnderlineCommentTable.getInstance();
    /**
     * Static state shared across the app process, not tied to one activity instance.
     */
    public static boolean hasLoaded;
    // 当前文章数据
    public static article currentArticle;
}
