package common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elderex.reader.R;
import com.elderex.reader.article.articleActivity;
import com.elderex.reader.article.commentDetailsActivity;
import com.elderex.reader.authors.authorDetailsActivity;
import com.elderex.reader.entity.oneword;
import com.elderex.reader.postArticle.ArticleParser;
import com.elderex.reader.postArticle.myArticleActivity;
import com.elderex.reader.user.favoriteActivity;
import com.elderex.reader.user.ideasActivity;
import com.elderex.reader.user.loginActivity;
import com.elderex.reader.user.notifyActivity;
import com.skydoves.androidveil.VeilLayout;
import com.tencent.mmkv.MMKV;

import app.article.callbacks.PreloadImageCallback;
import app.music.MusicFragment;
import app.music.MusicSaveThread;
import app.music.OnewordFragment;
import app.music.OnewordParseThread;
import app.music.PersonFragment;
import app.music.PlayerControlClickListener;
import app.music.SyncActionReceiver;
import ui.FavoriteArticleDialog;
import ui.FavoriteRequestCallback;

/**
 * UI work posted to a Handler once a request or a worker thread has finished, to show its result.
 * kind picks the case and the type target is cast to.
 */
public final class UiResultTask implements Runnable {
    /**
     * run() casts this to the type its case expects; a target of any other type throws
     * ClassCastException on the thread that runs the task.
     */
    public final Object target;
    public final int kind;

    public UiResultTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // A kind with no case below does nothing. Cases 11 and 12 behave the same: each closes the
        // loading dialog before showing the toast.
        switch (this.kind) {
            case 2: {
                // The next header could not be preloaded; a header whose own load failed keeps the
                // placeholder.
                articleActivity activity = ((PreloadImageCallback) this.target).activity;
                // Only a header that itself failed is reset; a header that loaded keeps its image
                // even though this preload failed.
                if (activity.isHeaderFailed) {
                    activity.binding.header.setImageResource(R.drawable.place_holder_article_header);
                }
                break;
            }
            case 3: {
                // The first reply built the list; it is drawn from its top.
                commentDetailsActivity activity = (commentDetailsActivity) this.target;
                activity.commentAdapter.notifyDataSetChanged();
                break;
            }
            case 5: {
                // The encyclopedia has no card for this author: the name stands alone.
                authorDetailsActivity activity = (authorDetailsActivity) this.target;
                VeilLayout veilLayout = activity.findViewById(R.id.veilLayout);
                veilLayout.unVeil();
                ((TextView) activity.findViewById(R.id.name)).setText(activity.authorName);
                ((TextView) activity.findViewById(R.id.des)).setText("");
                ((TextView) activity.findViewById(R.id.details)).setText("");
                ((ImageView) activity.findViewById(R.id.icon)).setImageResource(R.drawable.place_holder_article_radius);
                // The spinner is hidden last, after the veil is lifted and the fields are filled.
                activity.findViewById(R.id.progressBar).setVisibility(View.GONE);
                break;
            }
            case 6: {
                // Another favourite arrived: the dialog shows it, and the refresh icon comes back.
                FavoriteRequestCallback callback = (FavoriteRequestCallback) this.target;
                FavoriteArticleDialog dialog = callback.presenter;
                // The article and the ready flag are set, and the like icon reset, before the
                // views are bound for the new article.
                dialog.article = callback.favorite;
                dialog.ready = true;
                dialog.binding.imgLike.setImageResource(R.drawable.ic_button_like_white);
                dialog.bindArticleViews();
                dialog.binding.icRefresh.setVisibility(View.VISIBLE);
                dialog.binding.progressBar.setVisibility(View.INVISIBLE);
                break;
            }
            case 8: {
                // The song record could not be read: the error layout offers a retry.
                MusicFragment player = (MusicFragment) this.target;
                player.binding.veilLayout.unVeil();
                player.binding.progressBar.setVisibility(View.INVISIBLE);
                player.binding.errorLayout.getRoot().setVisibility(View.VISIBLE);
                // A View holds a single click listener, so each failure replaces the retry
                // listener set by an earlier one.
                player.binding.errorLayout.retryButton.setOnClickListener(new PlayerControlClickListener(player, 1));
                break;
            }
            case 9: {
                // The built-in songs are stored, so a random one can be fetched now.
                MusicFragment player = ((MusicSaveThread) this.target).player;
                // auto_play is read as true when it has never been stored.
                player.playRandomMusic(MMKV.defaultMMKV().decodeBool("auto_play", true));
                break;
            }
            case 10: {
                // The one-words are parsed: the card stack shows them.
                OnewordFragment fragment = ((OnewordParseThread) this.target).owner.outer;
                fragment.binding.progressBar.setVisibility(View.INVISIBLE);
                // The loading container and the card stack holder swap visibility before the
                // adapter is refreshed.
                fragment.binding.container.setVisibility(View.INVISIBLE);
                ((View) fragment.binding.contentHolder).setVisibility(View.VISIBLE);
                fragment.adapter.notifyDataSetChanged();
                break;
            }
            case 11: {
                // The QQ login reported an error.
                PersonFragment fragment = (PersonFragment) this.target;
                HandlerTask.dismiss(fragment.loadingDialog);
                HandlerTask.toast(fragment.getContext(), R.string.login_failed);
                break;
            }
            case 12: {
                // The login request failed.
                PersonFragment fragment = (PersonFragment) this.target;
                HandlerTask.dismiss(fragment.loadingDialog);
                HandlerTask.toast(fragment.getContext(), R.string.login_failed);
                break;
            }
            case 13: {
                // The sync request is answered, whatever the answer: the loading dialog closes.
                HandlerTask.dismiss(((SyncActionReceiver) this.target).fragment.loadingDialog);
                break;
            }
            case 14: {
                // The submissions are parsed.
                myArticleActivity activity = ((ArticleParser) this.target).owner;
                activity.adapter.notifyDataSetChanged();
                // The empty check comes after the refresh, so the adapter has already been told
                // when the list is empty.
                if (activity.articles.isEmpty()) {
                    HandlerTask.showEmpty(activity.getWindow().getDecorView());
                } else {
                    HandlerTask.showList(activity.getWindow().getDecorView());
                }
                break;
            }
            case 18: {
                // No favourites.
                favoriteActivity activity = (favoriteActivity) this.target;
                // The refresh is finished even though the list is then hidden, so the
                // pull-to-refresh state does not stay open.
                HandlerTask.dismiss(activity.helper);
                activity.binding.refreshLayout.finishRefresh();
                activity.binding.refreshLayout.setVisibility(View.INVISIBLE);
                activity.binding.loadingView.setVisibility(View.INVISIBLE);
                activity.binding.emptyView.setVisibility(View.VISIBLE);
                break;
            }
            case 20: {
                // No ideas.
                ideasActivity activity = (ideasActivity) this.target;
                activity.binding.refreshLayout.finishRefresh();
                activity.binding.refreshLayout.setVisibility(View.INVISIBLE);
                activity.binding.progressBar.setVisibility(View.INVISIBLE);
                activity.binding.emptyLayout.setVisibility(View.VISIBLE);
                break;
            }
            case 21: {
                // The login request failed.
                loginActivity activity = ((loginActivity.QqLoginCallback.LoginResponseCallback) this.target).owner.owner;
                HandlerTask.dismiss(activity.loadingDialog);
                // The toast is made on the login activity directly rather than through
                // HandlerTask.toast.
                Toast.makeText(activity, activity.getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
                break;
            }
            case 22: {
                // The liked one-words are parsed: a footer row ends the list, and the list shows.
                app.underline.OnewordFragment fragment = ((app.underline.OnewordParseThread) this.target).holder.fragment;
                // The footer, view type 2, is added after the parsed items and before
                // notifyDataSetChanged, so the redraw includes it. Each run adds another footer.
                oneword footer = new oneword();
                footer.setViewtype(2);
                fragment.items.add(footer);
                HandlerTask.dismiss(fragment.loadingHelper);
                fragment.adapter.notifyDataSetChanged();
                HandlerTask.showList(fragment.getView());
                break;
            }
            case 23: {
                // The notification request failed or brought no notifications.
                notifyActivity activity = (notifyActivity) this.target;
                HandlerTask.dismiss(activity.statusHelper);
                // The flag tells showFailure whether any notifications are already listed.
                HandlerTask.showFailure(activity.getWindow().getDecorView(), activity.notifications.isEmpty());
                break;
            }
        }
    }
}
