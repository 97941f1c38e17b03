/*
 * Static fields shared across screens: the underline-idea table singleton, a loaded flag and the
 * current article.
 */
package app.article.callbacks;

import com.elderex.reader.entity.article;

import app.settings.UnderlineCommentTable;

public class ArticleState {


    // 当前文章各划线的想法列表，按划线范围存放
    public static UnderlineCommentTable underlineCommentTable = UnderlineCommentTable.getInstance();
    public static boolean hasLoaded;
    // 当前文章数据
    public static article currentArticle;
}
