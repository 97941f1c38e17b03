/*
 * Reacts to the article's scroll position and to text-selection results. While scrolling, it hides
 * the bottom bar on downward motion and shows it at the top or after an upward move of more than
 * 10. Once the view is past headerOffset and timeEnter exceeds 15000, it saves a reading record
 * locally, posts it to the server and increments the read count. onResult resets the selection
 * flags and moves the navigation bar by its own height.
 */
package app.article.callbacks;

import android.animation.ObjectAnimator;
import android.content.Intent;

import com.elderex.reader.article.articleActivity;
import com.elderex.reader.database.record_;
import com.elderex.reader.myViews.scroll.myNestScrollView;

import java.util.HashMap;

import app.launcher.ResultCallback;
import network.ApiClient;
import app.user.handlers.AppPrefs;
import app.user.handlers.RecordDeleteCallback;
import views.ViewBindings;

public final class ArticleScrollListener implements com.elderex.reader.myViews.scroll.myNestScrollView.ScrollListener, ResultCallback {

    // 文章详情 Activity
    public final articleActivity activity;

    /**
     * 构造函数，初始化 ArticleScrollListener 实例
     *
     * @param activity 文章详情页面
     */
    public ArticleScrollListener(articleActivity activity) {
        this.activity = activity;
    }

    /**
     * 监听滚动视图的滚动位置变化
     *
     * @param newScrollY 当前滚动位置
     * @param oldScrollY 上一次的滚动位置
     */
    @Override
    public final void onScrollYChanged(final int newScrollY, final int oldScrollY) {
        // Nothing happens while the tab layout is hidden or comments are loading, so both the bar
        // changes and the read record are skipped then.
        if (this.activity.isShowTabLayout && !this.activity.isLoadingComments) {
            // 计算滚动的偏移量
            int scrollDelta = newScrollY - oldScrollY;

            // 顶部时始终显示底部栏
            if (newScrollY == 0) {
                if (!this.activity.isBottomBarVisible) {
                    this.activity.animateBottomBar(true);
                }
            } else {
                // A zero delta falls to the else branch but fails the size test, so it changes
                // nothing; for example, 500 to 495 (delta -5) keeps the bar hidden, while 500 to
                // 480 (delta -20) shows it.
                if (scrollDelta > 0) {
                    // 向下滚动时隐藏底部栏
                    if (this.activity.isBottomBarVisible) {
                        this.activity.animateBottomBar(false);
                    }
                } else {
                    // 反向滚动超过 10 时显示底部栏
                    if (!this.activity.isBottomBarVisible && Math.abs(scrollDelta) > 10) {
                        this.activity.animateBottomBar(true);
                    }
                }

                // 检查记录添加条件
                if (newScrollY > this.activity.headerOffset && !this.activity.isLoadPending && this.activity.timeEnter > 15000) {
                    record_ readRecord = new record_(this.activity.article.getTitle(), this.activity.article.getArticleID(), this.activity.article.getAuthor(), AppPrefs.getUid(), this.activity.article.getContent().length(), this.activity.timeEnter, System.currentTimeMillis());
                    readRecord.save();
                    this.activity.isLoadPending = true;
                    HashMap<String, String> postParams = new HashMap<>();
                    postParams.put("articleID", readRecord.getArticleID());
                    postParams.put("uid", readRecord.getUid());
                    postParams.put("title", readRecord.getTitle());
                    postParams.put("author", readRecord.getAuthor());
                    postParams.put("article_length", String.valueOf(readRecord.getArticle_length()));
                    postParams.put("read_time", String.valueOf(readRecord.getRead_time()));
                    postParams.put("finish_time", String.valueOf(readRecord.getFinish_time()));
                    // The saved record object is handed to RecordDeleteCallback together with the
                    // post request.
                    ApiClient.getInstance().post(ApiClient.READ_RECORD, postParams, new RecordDeleteCallback(readRecord));
                    AppPrefs.setReadCount(AppPrefs.getReadCount() + 1);
                    ViewBindings.sendUserFragmentBroadcast(this.activity.context);
                }
            }
        }
    }

    /**
     * 重置文本选择相关状态，并按需移动底部栏
     *
     * @param source 回调来源
     * @param data   回调数据，为 Intent
     */
    @Override
    public final void onResult(final Object source, final Object data) {
        // 重置文本选择状态
        Intent intent = (Intent) data;
        // Clears the flags that LinkSpan.onClick and text selection set, including isDirty.
        this.activity.isScrollLocked = false;
        this.activity.isTextSelecting = false;
        this.activity.isDirty = false;

        // 如果底部栏被隐藏且当前不可见、显示标签栏时，恢复底部栏
        if (this.activity.isBarHidden && !this.activity.isBottomBarVisible && this.activity.isShowTabLayout) {
            this.activity.isBarHidden = false;
            // A zero-duration animator moves the bar up by its height from its current y and marks
            // it visible again.
            this.activity.slideAnimator = ObjectAnimator.ofFloat(this.activity.binding.navigationBar, "y", new float[]{this.activity.binding.navigationBar.getY(), this.activity.binding.navigationBar.getY() - this.activity.binding.navigationBar.getHeight()});
            this.activity.slideAnimator.setDuration(0L);
            this.activity.slideAnimator.start();
            this.activity.isBottomBarVisible = true;
        }

        // 有 Intent 时将底部栏下移
        if (intent != null) {
            // A non-null Intent moves the bar down by its height, also without animation; null
            // data skips this step.
            this.activity.slideAnimator = ObjectAnimator.ofFloat(this.activity.binding.navigationBar, "y", new float[]{this.activity.binding.navigationBar.getY(), this.activity.binding.navigationBar.getY() + this.activity.binding.navigationBar.getHeight()});
            this.activity.slideAnimator.setDuration(0L);
            this.activity.slideAnimator.start();
        }
    }
}
