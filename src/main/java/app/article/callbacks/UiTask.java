/*
 * Runs one follow-up UI step chosen by taskId on a single target object, which each case casts to
 * the type it expects. Case 0 loads the header image, and case 2 sets up the comment details list.
 * Most other cases close out a load or request: they hide progress bars and loading dialogs,
 * finish pull-to-refresh, show either the list or an empty or error layout, notify adapters, or
 * show a failure toast. Cases 12, 19 and 20 append an item with view type 2 to the end of a list
 * before notifying its adapter. Any taskId past 20, or below 0, reaches the record screen's
 * default case, and a target of the wrong type throws ClassCastException.
 */
package app.article.callbacks;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.button.MaterialButton;
import com.elderex.reader.R;
import com.elderex.reader.article.CommentDetailsCallback;
import com.elderex.reader.article.articleActivity;
import com.elderex.reader.article.commentDetailsActivity;
import com.elderex.reader.authors.authorDetailsActivity;
import com.elderex.reader.database.history;
import com.elderex.reader.dialog.CommentCallback;
import com.elderex.reader.entity.notification;
import com.elderex.reader.user.AuthorParseThread;
import com.elderex.reader.user.FavoriteResponseListener;
import com.elderex.reader.user.FavoriteLoadThread;
import com.elderex.reader.user.AuthorSpanSizeLookup;
import com.elderex.reader.user.NotificationParseThread;
import com.elderex.reader.user.favoriteActivity;
import com.elderex.reader.user.historyActivity;
import com.elderex.reader.user.ideasActivity;
import com.elderex.reader.user.loginActivity;
import com.elderex.reader.user.myPicker.item;
import com.elderex.reader.user.recordActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.collection.CollectionTask;
import views.ViewBindings;
import actions.ButtonClickListener;
import network.ApiClient;
import app.user.handlers.AppPrefs;
import screen.ScreenUtils;
import utils.AppUtils;

import app.author.ui.AuthorClickListener;
import app.music.MusicDataCallback;
import app.music.MusicFragment;
import app.music.OnewordFragment;
import app.music.PersonFragment;
import app.music.PlayerPrepareThread;
import app.music.SyncActionReceiver;
import app.ui.binding.ErrorBinding;
import app.underline.LineParseThread;

import java.util.HashMap;

import org.litepal.LitePal;

/**
 * 按任务编号执行对应的界面操作
 */
public final class UiTask implements Runnable {
    /**
     * The target is reached through owner chains, such as apt.owner.owner, so it must already be
     * linked to its screen when the task runs.
     */
    public final Object target;
    public final int taskId; // 区分不同任务的编号

    public UiTask(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public void run() {
        switch (taskId) {
            case 0:
                articleActivity.HeaderCallback headerCallback = (articleActivity.HeaderCallback) target;
                headerCallback.owner.loadHeaderImage();
                break;
            case 1:
                commentDetailsActivity cda = (commentDetailsActivity) target;
                // A single sub-comment gets a full refresh. With more, position 0 is reported as
                // inserted and positions 0 to size-1 are rebound. For example, with size 3 the
                // calls are notifyItemInserted(0) and then notifyItemRangeChanged(0, 3).
                if (cda.subComments.size() == 1) {
                    System.out.println("整体刷新");
                    cda.commentAdapter.notifyDataSetChanged();
                } else {
                    System.out.println("单独刷新");
                    cda.commentAdapter.notifyItemInserted(0);
                    cda.commentAdapter.notifyItemRangeChanged(0, cda.subComments.size());
                }
                break;
            case 2:
                CommentDetailsCallback cdc = (CommentDetailsCallback) target;
                cdc.activity.setupRecyclerView();
                break;
            case 3:
                authorDetailsActivity authorActivity = (authorDetailsActivity) target;
                // Shows the error layout and wires its retry button to AuthorClickListener with
                // mode 1.
                authorActivity.binding.errorLayout.getRoot().setVisibility(View.VISIBLE);
                ((MaterialButton) authorActivity.binding.errorLayout.retryButton).setOnClickListener(new AuthorClickListener(authorActivity, 1));
                break;
            case 4:
                CommentCallback callback = (CommentCallback) target;
                // Shows the failure toast first and then closes the dialog held by the edit
                // helper.
                AppUtils.showToast(callback.dialog.getContext(), callback.dialog.getContext().getString(R.string.post_comment_failed));
                callback.dialog.editHelper.dialog.dismiss();
                break;
            case 5:
                PlayerPrepareThread ppt = (PlayerPrepareThread) target;
                // 刷新列表；本地音乐少于60条时再请求
                MusicFragment fragment = ppt.player;
                // The playlist adapter is refreshed only while the playlist is shown; the null
                // check covers a fragment whose playlist adapter was never created.
                if (fragment.isPlaylistShowing && fragment.playlistAdapter != null) {
                    fragment.playlistAdapter.notifyDataSetChanged();
                }

                // LitePal counts the rows stored for the music model. Below 60 rows, a post with
                // empty params goes to MUSIC_URL: a count of 59 triggers the request, but 60 does
                // not.
                if (LitePal.count("music") < 60) {
                    HashMap<String, String> params = new HashMap<>();
                    ApiClient.getInstance().post(ApiClient.MUSIC_URL, params, new MusicDataCallback(ppt.player));
                }
                break;
            case 6:
                OnewordFragment ofa = (OnewordFragment) target;
                ((ErrorBinding) ofa.binding.errorLayout).getRoot().setVisibility(View.VISIBLE);
                ((MaterialButton) ((ErrorBinding) ofa.binding.errorLayout).retryButton).setOnClickListener(new ButtonClickListener(ofa, 8));
                break;
            case 7:
                PersonFragment personFragment = (PersonFragment) target;
                // On failure, the toast reuses the get_random_love_error string and hides the
                // loading view.
                AppUtils.showToast(personFragment.getContext(), personFragment.getResources().getString(R.string.get_random_love_error));
                personFragment.binding.loadingView.setVisibility(View.INVISIBLE);
                break;
            case 8:
                PersonFragment personPage = (PersonFragment) target;
                personPage.loadingDialog.progressDialog.dismiss();
                break;
            case 9:
                SyncActionReceiver syncReceiver = (SyncActionReceiver) target;
                syncReceiver.fragment.refreshUserInfo();
                break;
            case 10:
                CollectionTask ct = (CollectionTask) target;
                // The toast text here is a literal string rather than a string resource.
                ct.activity.binding.progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(ct.activity, "获取作品集失败", Toast.LENGTH_SHORT).show();
                break;
            case 11:
                favoriteActivity favoriteActivity = (favoriteActivity) target;
                favoriteActivity.binding.progressBar2.setVisibility(View.INVISIBLE);
                AppUtils.showToast(favoriteActivity.context, favoriteActivity.getResources().getString(R.string.get_random_love_error));

                break;
            case 12:
                FavoriteLoadThread loadThread = (FavoriteLoadThread) target;
                // A history row with empty fields and view type 2 is appended last, and the dialog
                // is dismissed only if the helper created one. The empty view is then hidden, the
                // adapter notified, and the refresh layout shown and finished.
                history footerEntry = new history("", "", "", 0);
                footerEntry.setViewtype(2);
                loadThread.callback.activity.items.add(footerEntry);
                if (loadThread.callback.activity.helper.dialog != null) {
                    loadThread.callback.activity.helper.dialog.dismiss();
                }
                loadThread.callback.activity.binding.emptyView.setVisibility(View.INVISIBLE);
                loadThread.callback.activity.adapter.notifyDataSetChanged();
                loadThread.callback.activity.binding.refreshLayout.setVisibility(View.VISIBLE);
                loadThread.callback.activity.binding.refreshLayout.finishRefresh();
                break;
            case 13:
                FavoriteResponseListener responseListener = (FavoriteResponseListener) target;
                // Hides the progress bar on the adapter's activity and toasts get_error.
                responseListener.adapter.activity.binding.progressBar2.setVisibility(View.INVISIBLE);
                AppUtils.showToast(responseListener.adapter.activity.context, responseListener.adapter.activity.getResources().getString(R.string.get_error));
                break;
            case 14:
                historyActivity.HistoryLoadThread historyLoadThread = (historyActivity.HistoryLoadThread) target;
                // Closes the history screen's loading dialog.
                historyLoadThread.owner.dialogHelper.dialog.dismiss();
                break;
            case 15:
                ideasActivity ia = (ideasActivity) target;
                // Sets the ideas screen to its empty state: refresh finished, list and progress
                // hidden, empty layout shown. Case 18 and the default case do the same for their
                // screens.
                ia.binding.refreshLayout.finishRefresh();
                ia.binding.refreshLayout.setVisibility(View.INVISIBLE);
                ia.binding.progressBar.setVisibility(View.INVISIBLE);
                ia.binding.emptyLayout.setVisibility(View.VISIBLE);
                break;
            case 16:
                loginActivity.QqLoginCallback.LoginResponseCallback loginCallback = (loginActivity.QqLoginCallback.LoginResponseCallback) target;
                // Dismisses the login loading dialog before the failure toast is shown.
                loginCallback.owner.owner.loadingDialog.progressDialog.dismiss();
                loginActivity loginScreen = loginCallback.owner.owner;
                AppUtils.showToast(loginScreen.context, loginScreen.getString(R.string.login_failed));
                break;
            case 17:
                AuthorParseThread apt = (AuthorParseThread) target;
                // Builds a new AuthorAdapter as an inner instance bound to the owner. The span
                // count is 1 on tablets and 2 otherwise.
                apt.owner.owner.adapter = apt.owner.owner.new AuthorAdapter();
                apt.owner.owner.binding.progressBar.setVisibility(View.INVISIBLE);
                int spanCount;
                if (ScreenUtils.isTablet(apt.owner.owner.context)) {
                    spanCount = 1;
                } else {
                    spanCount = 2;
                }
                GridLayoutManager gridLayoutManager = new GridLayoutManager(apt.owner.owner.context, spanCount);
                // The orientation is set before the layout manager is attached.
                gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                // The span lookup receives the same spanCount the grid was built with.
                gridLayoutManager.setSpanSizeLookup(new AuthorSpanSizeLookup(
                        apt, spanCount));
                apt.owner.owner.binding.recyclerView.setLayoutManager(gridLayoutManager);

                // The adapter is attached only after the layout manager is set on the recycler
                // view.
                apt.owner.owner.binding.recyclerView.setAdapter(apt.owner.owner.adapter);
                apt.owner.owner.binding.refreshLayout.setVisibility(View.VISIBLE);
                apt.owner.owner.binding.refreshLayout.finishRefresh();
                break;
            case 18:
                // This is app.underline.OnewordFragment, a different class from the
                // app.music.OnewordFragment in case 6, so the full name is needed.
                app.underline.OnewordFragment onewordList = (app.underline.OnewordFragment) target;
                onewordList.binding.refreshLayout.finishRefresh();
                onewordList.binding.refreshLayout.setVisibility(View.INVISIBLE);
                onewordList.binding.progressBar.setVisibility(View.INVISIBLE);
                onewordList.binding.layoutEmpty.setVisibility(View.VISIBLE);
                break;
            case 19:
                LineParseThread lpt = (LineParseThread) target;
                // An empty item with view type 2 goes last in the underline list before the
                // adapter is notified.
                item lineItem = new item();
                lineItem.setViewtype(2);
                lpt.holder.fragment.items.add(lineItem);
                if (lpt.holder.fragment.loadingHelper.dialog != null) {
                    lpt.holder.fragment.loadingHelper.dialog.dismiss();
                }
                lpt.holder.fragment.binding.refreshLayout.finishRefresh();
                lpt.holder.fragment.binding.progressBar.setVisibility(View.INVISIBLE);
                lpt.holder.fragment.binding.refreshLayout.setVisibility(View.VISIBLE);
                lpt.holder.fragment.adapter.notifyDataSetChanged();
                break;
            case 20:
                NotificationParseThread npt = (NotificationParseThread) target;
                notification footerNotification = new notification();
                footerNotification.setViewtype(2);
                npt.owner.activity.notifications.add(footerNotification);
                // The notify count is cleared before the user-fragment broadcast is sent, so
                // anything reading the count on that broadcast sees 0.
                AppPrefs.setNotifyCount(0);
                ViewBindings.sendUserFragmentBroadcast(npt.owner.activity.context);

                if (npt.owner.activity.statusHelper.dialog != null) {
                    npt.owner.activity.statusHelper.dialog.dismiss();
                }

                npt.owner.activity.binding.refreshLayout.finishRefresh();
                npt.owner.activity.binding.progressBar.setVisibility(View.INVISIBLE);
                npt.owner.activity.binding.refreshLayout.setVisibility(View.VISIBLE);
                npt.owner.activity.adapter.notifyDataSetChanged();
                break;
            default:
                // Reached by any taskId above 20 or below 0. Each binding field is cast to its
                // widget type before use.
                recordActivity ra = (recordActivity) target;
                ((SmartRefreshLayout) ra.binding.refreshLayout).finishRefresh();
                ((SmartRefreshLayout) ra.binding.refreshLayout).setVisibility(View.INVISIBLE);
                ((ConstraintLayout) ra.binding.emptyLayout).setVisibility(View.VISIBLE);
                ((ProgressBar) ra.binding.progressBar).setVisibility(View.INVISIBLE);
                break;
        }
    }

}
