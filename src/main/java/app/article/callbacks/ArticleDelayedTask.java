/*
 * Runnable that performs one deferred action on the article page: mode 0 scrolls the article to
 * its bottom, and any other mode clears lastText.
 */
package app.article.callbacks;

import android.view.View;

import com.elderex.reader.article.articleActivity;

public final class ArticleDelayedTask implements Runnable {

    // 文章详情 Activity
    public final articleActivity activity;
    // 命令类型
    public final int mode;

    /**
     * 构造函数，初始化 ArticleDelayedTask 实例
     *
     * @param activity 文章详情页面
     * @param mode     命令类型
     */
    public ArticleDelayedTask(articleActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * 按命令类型滚动页面或重置最后文本状态
     */
    @Override
    public final void run() {
        switch (this.mode) {

            case 0:
                // 让滚动视图按方向 130（FOCUS_DOWN）滚动
                this.activity.binding.scrollview.fullScroll(View.FOCUS_DOWN);
                return;

            // Every mode other than 0 lands here, so only mode 0 scrolls.
            default:
                // 重置最后文本状态
                this.activity.lastText = "";
                return;
        }
    }
}
