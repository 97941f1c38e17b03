package common;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.reader.R;
import com.elderex.reader.article.articleActivity;
import com.elderex.reader.article.commentDetailsActivity;
import com.elderex.reader.authors.authorDetailsActivity;
import com.elderex.reader.dialog.CommentCallback;
import com.elderex.reader.json.comment;
import com.elderex.reader.user.CommentParser;
import com.elderex.reader.user.ideasActivity;
import com.elderex.reader.user.loginActivity;
import com.elderex.reader.user.recordActivity;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.article.callbacks.ArticleTextCallback;
import app.music.MusicFragment;
import app.music.PersonFragment;
import app.music.PlayerControlClickListener;
import app.music.PlayerPrepareThread;
import app.music.SyncActionReceiver;
import app.music.UserInfoCallback;
import app.underline.UnderlineFragment;
import ui.FavoriteArticleDialog;
import ui.WaitingDialogHelper;

/**
 * UI work posted to a Handler from network callbacks and worker threads; kind picks the case and
 * the type target is cast to, so each call site must pass the owner its case expects.
 */
public final class HandlerTask implements Runnable {
    /**
     * Its type depends on kind. A wrong pairing fails with ClassCastException only when run()
     * executes.
     */
    public final Object target;
    public final int kind;

    public HandlerTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // A kind not listed here does nothing.
        switch (this.kind) {
            case 2: {
                // The article request failed or brought no article: the skeleton goes away and the
                // pull-to-refresh ends, so the reader can pull again.
                articleActivity activity = (articleActivity) this.target;
                activity.binding.veilLayout.unVeil();
                activity.binding.refreshLayout.finishRefresh();
                Toast.makeText(activity, activity.getString(R.string.get_error), Toast.LENGTH_SHORT).show();
                break;
            }
            case 3: {
                // The request for the next header failed; a new one may start, and a header whose
                // own load failed keeps the placeholder.
                articleActivity activity = ((ArticleTextCallback) this.target).activity;
                // Cleared first, so the next header request is allowed to start.
                activity.isHeaderRequested = false;
                if (activity.isHeaderFailed) {
                    activity.binding.header.setImageResource(R.drawable.place_holder_article_header);
                }
                break;
            }
            case 4: {
                // Half a second after a reply was added, the list is brought back to its top, where
                // the new reply sits.
                commentDetailsActivity activity = (commentDetailsActivity) this.target;
                activity.binding.recyclerView.smoothScrollToPosition(0);
                break;
            }
            case 7: {
                // No stored articles for this author: the articles section is hidden.
                authorDetailsActivity activity = (authorDetailsActivity) this.target;
                setVisibility(activity.getWindow().getDecorView(), R.id.title_articles, View.GONE);
                setVisibility(activity.getWindow().getDecorView(), R.id.recyclerView, View.GONE);
                setVisibility(activity.getWindow().getDecorView(), R.id.view_split_more4, View.GONE);
                break;
            }
            case 8: {
                // The author's articles are filled in: the list gets its adapter, and the mark
                // button shows whether the author is followed.
                authorDetailsActivity activity = (authorDetailsActivity) this.target;
                RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                // ArticleAdapter is an inner class, so it needs the activity instance.
                recyclerView.setAdapter(activity.new ArticleAdapter());
                setVisibility(activity.getWindow().getDecorView(), R.id.title_articles, View.VISIBLE);
                setVisibility(activity.getWindow().getDecorView(), R.id.recyclerView, View.VISIBLE);
                setVisibility(activity.getWindow().getDecorView(), R.id.view_split_more4, View.VISIBLE);
                MaterialButton markButton = activity.findViewById(R.id.button_mark);
                markButton.setText(activity.liked ? R.string.title_has_mark : R.string.mark_he);
                break;
            }
            case 9: {
                // The server answers a posted comment with the comment itself; the dialog hands it
                // to its listener and closes. Any other answer is a failure.
                CommentCallback callback = (CommentCallback) this.target;
                // The edit helper or its dialog may not exist, so each is checked before
                // dismissing.
                if (callback.dialog.editHelper != null && callback.dialog.editHelper.dialog != null) {
                    callback.dialog.editHelper.dialog.dismiss();
                }
                // Gson only parses a reply that contains "commentID". Every other reply gets the
                // failure toast, and the dialog stays open.
                if (callback.dialog.response.contains("commentID")) {
                    comment newComment = new Gson().fromJson(callback.dialog.response, comment.class);
                    callback.dialog.callback.onComment(newComment);
                    // The listener gets the comment before the dialog closes.
                    callback.dialog.dismiss();
                } else {
                    Context context = callback.dialog.getContext();
                    Toast.makeText(context, context.getString(R.string.post_comment_failed), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 10: {
                // Refreshing to another favourite failed: the refresh icon comes back.
                FavoriteArticleDialog dialog = (FavoriteArticleDialog) this.target;
                dialog.binding.icRefresh.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the bar's space, so the layout does not move when the icon
                // returns.
                dialog.binding.progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(dialog.context, dialog.context.getString(R.string.get_error), Toast.LENGTH_SHORT).show();
                break;
            }
            case 12: {
                // The song could not be prepared: the error layout offers a retry, which plays
                // another random song.
                MusicFragment player = ((PlayerPrepareThread) this.target).player;
                player.binding.veilLayout.unVeil();
                player.binding.progressBar.setVisibility(View.INVISIBLE);
                player.binding.errorLayout.getRoot().setVisibility(View.VISIBLE);
                player.binding.errorLayout.retryButton.setOnClickListener(new PlayerControlClickListener(player, 1));
                break;
            }
            case 13: {
                // The server accepted the login and the counters are saved: the page shows them.
                PersonFragment fragment = (PersonFragment) this.target;
                fragment.refreshUserInfo();
                // A detached fragment has no context, and then the toast is skipped. The page is
                // refreshed either way.
                if (fragment.getContext() != null) {
                    Toast.makeText(fragment.getContext(), "登录成功", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 14: {
                // Fresh counters from the server are saved; the page shows them.
                ((UserInfoCallback) this.target).fragment.refreshUserInfo();
                break;
            }
            case 15: {
                // The server did not accept the synced user.
                PersonFragment fragment = ((SyncActionReceiver) this.target).fragment;
                if (fragment.getContext() != null) {
                    Toast.makeText(fragment.getContext(), fragment.getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 18: {
                // The ideas are parsed into the activity's list.
                ideasActivity activity = ((CommentParser) this.target).owner.activity;
                activity.adapter.notifyDataSetChanged();
                activity.binding.refreshLayout.finishRefresh();
                activity.binding.refreshLayout.setVisibility(View.VISIBLE);
                activity.binding.progressBar.setVisibility(View.INVISIBLE);
                activity.binding.emptyLayout.setVisibility(View.INVISIBLE);
                break;
            }
            case 19: {
                // The QQ login reported an error.
                loginActivity activity = ((loginActivity.QqLoginCallback) this.target).owner;
                activity.loadingDialog.progressDialog.dismiss();
                Toast.makeText(activity, activity.getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
                break;
            }
            case 20: {
                // The server accepted the login; the screen is closing, and the person page is told
                // to sign in with the server (action 17), which stores the user's counters and redraws.
                loginActivity activity = ((loginActivity.QqLoginCallback.LoginResponseCallback) this.target).owner.owner;
                // The application context is used because the screen is closing, and the toast and
                // broadcast outlive it.
                Context context = activity.getApplicationContext();
                Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
                // The action string must match the filter the person page's receiver registers, or
                // the sign-in step never runs.
                Intent intent = new Intent("userfragment");
                intent.putExtra("action", 17);
                context.sendBroadcast(intent);
                break;
            }
            case 21: {
                // The underline request failed or brought no underlines.
                UnderlineFragment fragment = (UnderlineFragment) this.target;
                if (fragment.loadingHelper != null && fragment.loadingHelper.dialog != null) {
                    fragment.loadingHelper.dialog.dismiss();
                }
                // getView() is null once the fragment's view is gone. showFailure then does
                // nothing.
                showFailure(fragment.getView(), fragment.items.isEmpty());
                break;
            }
            case 22: {
                // The reading-record request failed or brought no records.
                recordActivity activity = (recordActivity) this.target;
                // The window's decor view is used as the root, so the lookups search the whole
                // screen.
                showFailure(activity.getWindow().getDecorView(), activity.records.isEmpty());
                break;
            }
        }
    }

    /**
     * The list screens share one layout scheme: the list inside refreshLayout, progressBar (or
     * layout_load) while the first page loads, layout_empty when there is nothing to show.
     */
    public static void showList(View root) {
        // A null root means the view is already gone, so there is nothing to update.
        if (root == null) {
            return;
        }
        // Every root passed here must contain refreshLayout. progressBar, layout_load and
        // layout_empty may be absent, because setVisibility skips missing ids.
        SmartRefreshLayout refreshLayout = root.findViewById(R.id.refreshLayout);
        refreshLayout.finishRefresh();
        refreshLayout.setVisibility(View.VISIBLE);
        setVisibility(root, R.id.progressBar, View.INVISIBLE);
        setVisibility(root, R.id.layout_load, View.INVISIBLE);
        setVisibility(root, R.id.layout_empty, View.INVISIBLE);
    }

    /**
     * Shows layout_empty in place of the list; see showList.
     */
    public static void showEmpty(View root) {
        if (root == null) {
            return;
        }
        SmartRefreshLayout refreshLayout = root.findViewById(R.id.refreshLayout);
        refreshLayout.finishRefresh();
        refreshLayout.setVisibility(View.INVISIBLE);
        setVisibility(root, R.id.progressBar, View.INVISIBLE);
        setVisibility(root, R.id.layout_load, View.INVISIBLE);
        setVisibility(root, R.id.layout_empty, View.VISIBLE);
    }

    /**
     * A failed page load: the refresh ends and a toast says so; a list that has nothing yet shows
     * its empty layout, one that has earlier pages keeps them.
     */
    public static void showFailure(View root, boolean nothingLoaded) {
        if (root == null) {
            return;
        }
        // Only a list with nothing loaded switches to the empty layout.
        if (nothingLoaded) {
            showEmpty(root);
        } else {
            SmartRefreshLayout refreshLayout = root.findViewById(R.id.refreshLayout);
            refreshLayout.finishRefresh();
        }
        // The toast shows in both cases, once per failed load.
        Toast.makeText(root.getContext(), root.getContext().getString(R.string.get_error), Toast.LENGTH_SHORT).show();
    }

    /**
     * Closes whichever dialog the helper is showing; a helper that never showed one is left alone.
     */
    public static void dismiss(WaitingDialogHelper helper) {
        if (helper == null) {
            return;
        }
        // Each dialog is dismissed only while it is showing.
        if (helper.progressDialog != null && helper.progressDialog.isShowing()) {
            helper.progressDialog.dismiss();
        }
        if (helper.dialog != null && helper.dialog.isShowing()) {
            helper.dialog.dismiss();
        }
    }

    /**
     * A short toast; a fragment that is no longer attached has no context, and then nothing shows.
     */
    public static void toast(Context context, int text) {
        if (context != null) {
            Toast.makeText(context, context.getString(text), Toast.LENGTH_SHORT).show();
        }
    }

    public static void setVisibility(View root, int id, int visibility) {
        // A layout without this id gets null, and the call is ignored.
        View view = root.findViewById(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
