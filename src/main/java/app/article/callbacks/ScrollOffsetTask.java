/*
 * Deferred page task: mode 0 computes headerOffset, the scroll position ArticleScrollListener must
 * pass before it saves a read record, and any other mode clears lastText.
 */
package app.article.callbacks;

import com.elderex.reader.article.articleActivity;

import screen.ScreenUtils;

public final class ScrollOffsetTask implements Runnable {

    // 文章详情 Activity
    public final articleActivity activity;
    // 命令类型
    public final int mode;

    /**
     * 构造函数，初始化 ScrollOffsetTask 实例
     *
     * @param activity 文章详情页面
     * @param mode     命令类型
     */
    public ScrollOffsetTask(articleActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {

            case 0:
                // 计算阅读完成判定用的偏移量
                int[] readingMode = ScreenUtils.getBarHeights(activity.context);
                // Phones use the first bar height and other devices the second; for example,
                // articleEnd at y 3000 with a bar height of 120 gives a headerOffset of 2880.
                int n = activity.isPhone ? readingMode[0] : readingMode[1];
                activity.headerOffset = (int) (activity.binding.articleEnd.getY() - ((float) n));
                return;

            default:
                // 清空最后文本
                this.activity.lastText = "";
                return;
        }
    }
}
