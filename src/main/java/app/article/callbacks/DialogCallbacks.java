/*
 * Acts as the comment, list-clear and permission callback for several screens, casting target to a
 * different screen type in each method. onComment treats target as the comment-details page and
 * onPermissionResult treats it as the share page, whatever kind is. Only clearAll reads kind, to
 * choose which screen's list to reset and reload.
 */
package app.article.callbacks;

import android.view.View;

import com.elderex.reader.R;
import com.elderex.reader.article.commentDetailsActivity;
import com.elderex.reader.dialog.bottomDialog_comment;
import com.elderex.reader.json.comment;
import com.elderex.reader.postArticle.myArticleActivity;
import com.elderex.reader.share.shareArticleActivity;
import com.elderex.reader.user.favoriteActivity;
import com.elderex.reader.user.notifyActivity;

import java.util.Objects;

import app.permission.PermissionResultCallback;

import app.list.ListClearCallback;
import app.share.ShareThread;
import common.HandlerTask;
import app.underline.OnewordFragment;
import app.user.handlers.AppPrefs;
import utils.AppUtils;
import views.ViewBindings;

/**
 * 多个页面共用的回调监听器集合。
 */
public final class DialogCallbacks implements com.elderex.reader.dialog.bottomDialog_comment.CommentListener, ListClearCallback, PermissionResultCallback {

    public final Object target;
    public final int kind;

    /**
     * The caller must pass the screen type that the invoked callback method casts to.
     */
    public DialogCallbacks(final Object activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    /**
     * 弹窗消失回调，无操作。
     */
    @Override
    public final void onDismiss() {
    }

    /**
     * 评论回调，用户提交评论后回调
     *
     * @param newComment 新提交的评论
     */
    @Override
    public final void onComment(final comment newComment) {

        commentDetailsActivity activity = (commentDetailsActivity) this.target;
        // The new comment goes to index 0 of both lists, so a comment and its sub-comment entry
        // keep the same position.
        activity.comments.add(0, newComment);
        activity.subComments.add(0, activity.buildSubComment(newComment));
        activity.currentComment.setNumber_comments(activity.currentComment.getNumber_comments() + 1);
        // With no adapter yet, the RecyclerView is built first and UiResultTask mode 3 is posted;
        // otherwise UiTask mode 1 is posted for the existing adapter.
        if (activity.commentAdapter == null) {
            activity.setupRecyclerView();
            activity.handler.post(new common.UiResultTask(activity, 3));
        } else {
            activity.handler.post(new UiTask(activity, 1));
        }
        // The list is shown and the empty view hidden unconditionally, because at least one
        // comment now exists.
        activity.binding.recyclerView.setVisibility(View.VISIBLE);
        activity.binding.emptyView.setVisibility(View.GONE);
        activity.notifyArticleActivity();
        // HandlerTask mode 4 runs 500 ms later, after the UI tasks posted above have been queued.
        activity.handler.postDelayed(new HandlerTask(activity, 4), 500L);
        AppPrefs.incrementIdeasCount();
        ViewBindings.sendUserFragmentBroadcast(activity.context);
    }

    /**
     * 清空对应页面的列表并重新加载。
     */
    @Override
    public final void clearAll() {
        switch (this.kind) {
            // Kinds 1, 3 and 4 have their own cases; every other value, 0 included, treats target
            // as the notification page, because a Java switch checks the case labels before
            // default regardless of their order.
            default -> {
                notifyActivity notifyActivity = (notifyActivity) this.target;
                notifyActivity.page = 0;
                notifyActivity.hasMore = true;
                notifyActivity.notifications.clear();
                notifyActivity.loadNotifications();
            }
            case 1 -> {
                myArticleActivity myArticleActivity = (myArticleActivity) this.target;
                myArticleActivity.articles.clear();
                myArticleActivity.loadArticles();
            }
            case 3 -> {
                // The page number and next-page flag are reset along with the day markers and
                // items, so loadFavorites starts again at page 0.
                favoriteActivity favoriteActivity = (favoriteActivity) this.target;
                favoriteActivity.page = 0;
                favoriteActivity.hasNextPage = true;
                favoriteActivity.dayMarkers.clear();
                favoriteActivity.daysWithFavorites.clear();
                favoriteActivity.items.clear();
                favoriteActivity.loadFavorites();
            }
            case 4 -> {
                OnewordFragment onewordFragment = (OnewordFragment) this.target;
                onewordFragment.page = 0;
                onewordFragment.hasNextPage = true;
                onewordFragment.seenDates.clear();
                onewordFragment.seenLines.clear();
                onewordFragment.items.clear();
                onewordFragment.loadOnewords();
            }
        }
    }

    /**
     * 权限请求结果回调：获得权限时启动后台线程，否则提示授权失败。
     *
     * @param has_permission 是否获得权限
     */
    @Override
    public final void onPermissionResult(final boolean has_permission) {
        shareArticleActivity activity = (shareArticleActivity) this.target;
        Objects.requireNonNull(activity);
        // Granted permission starts a ShareThread; a refusal only shows a retry toast.
        if (has_permission) {
            new ShareThread(activity).start();
        } else {
            AppUtils.showToast(activity.context, activity.getResources().getString(R.string.grant_permission_failed_retry));
        }
    }
}
