package app.article.callbacks;

import com.elderex.reader.article.articleActivity;

public final class ArticleLoadTask implements Runnable {

    // 文章详情 Activity
    public final articleActivity activity;
    // 命令类型
    public final int mode;

    /**
     * 构造函数，初始化 ArticleLoadTask 实例
     *
     * @param activity 文章详情页面
     * @param mode     命令类型
     */
    public ArticleLoadTask(articleActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * 按命令类型加载文章或刷新评论列表
     */
    @Override
    public final void run() {
        switch (this.mode) {
            case 0 -> {
                // 加载文章
                // Loads with an empty first argument and both flags true.
                activity.loadArticle("", true, true);
            }
            default -> {
                // 刷新评论列表
                this.activity.commentAdapter.notifyItemInserted(0);
            }
        }
    }
}
