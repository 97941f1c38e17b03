/*
 * Routes clicks from several screens through one View.OnClickListener, picking a branch by the
 * type fixed at construction and reading and changing public fields of the target directly. The
 * branches step back in the music history, open the privacy page or a search for selected text in
 * the browse activity, move back one card in a swipe stack, switch an article tab, toggle a
 * favorite with row removal and a server post, close the underline screen, or save a share card
 * image after a storage-permission check. The playback position and history are held in static
 * PlaybackState fields.
 */
package app.article.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.elderex.reader.R;
import com.elderex.reader.article.underlineActivity;
import com.elderex.reader.browse.urlBrowseActivity;
import com.elderex.reader.database.history;
import com.elderex.reader.database.music_history;
import com.elderex.reader.article.articleActivity;
import com.elderex.reader.myViews.stack.SwipeStack;
import com.elderex.reader.share.shareIdeasActivity;
import com.elderex.reader.user.favoriteActivity;
import com.mingle.widget.LoadingView;
import app.music.MusicFragment;
import app.music.OnewordFragment;
import app.user.handlers.AppPrefs;
import app.user.handlers.FavoriteListener;
import base.BaseActivity;
import network.ApiClient;
import permission.PermissionRequest;
import playback.PlaybackState;
import saving.SaveImageThread;
import saving.SavePermissionCallback;
import ui.FavoriteArticleDialog;
import ui.LoggingRequestCallback;
import views.ViewBindings;

import java.util.Iterator;

/**
 * One click listener for several screens; type decides how target is cast, so a mismatched type and
 * target throws ClassCastException.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Values 0 to 6 each have their own case, and any other value goes to the share-card save in
     * the default branch.
     */
    public final int type;
    public final Object target;

    public ClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 5:
                MusicFragment musicFragment = (MusicFragment) this.target;
                // Resets the seek bar before the previous track loads.
                musicFragment.binding.seekBar.setProgress(0);
                // The current entry is unmarked (viewtype 0) only when the history has entries.
                if (!PlaybackState.history.isEmpty()) {
                    PlaybackState.history.get(PlaybackState.currentIndex).setViewtype(0);
                }

                music_history musicHistory = null;
                // Steps back only from index 1 or more. For example, index 2 becomes 1, entry 1 is
                // marked current (viewtype 1) and replayed. At index 0 musicHistory stays null and
                // a random track plays instead.
                if (PlaybackState.currentIndex > 0) {
                    PlaybackState.currentIndex--;
                    PlaybackState.history.get(PlaybackState.currentIndex).setViewtype(1);
                    musicHistory = PlaybackState.history.get(PlaybackState.currentIndex);
                }

                if (musicHistory != null) {
                    // addToHistory is cleared before loading the history entry's JSON.
                    musicFragment.addToHistory = false;
                    musicFragment.playMusicFromJson(musicHistory.getData(), true);
                } else {
                    musicFragment.playRandomMusic(true);
                }

                // Refreshes the playlist only while it is showing, so the viewtype marks changed
                // above are redrawn.
                if (musicFragment.isPlaylistShowing && musicFragment.playlistAdapter != null) {
                    musicFragment.playlistAdapter.notifyDataSetChanged();
                }
                break;
            case 3:
                // Here target must be a Context that is also a BaseActivity, because the
                // transition call casts it again.
                Context context = (Context) this.target;
                Intent privacyIntent = new Intent(context, urlBrowseActivity.class);
                privacyIntent.putExtra("title", "隐私条约");
                privacyIntent.putExtra("url", "https://www.app-site.example/app/reader/private.html");
                context.startActivity(privacyIntent);
                ((BaseActivity) context).overridePendingTransition(R.anim.activity_open_collection, 0);
                break;
            case 1:
                underlineActivity.CommentAdapter commentAdapter = (underlineActivity.CommentAdapter) this.target;
                Intent intent = new Intent(commentAdapter.activity.context, urlBrowseActivity.class);
                intent.putExtra("title", commentAdapter.activity.selectedText);
                // Uri.encode percent-encodes the selected text for the query, and String.valueOf
                // turns a null selection into the text "null".
                intent.putExtra("url", "https://m.baidu.com/s?from=1012852q&word=" + Uri.encode(String.valueOf(commentAdapter.activity.selectedText)) + "&usugsid=-&sa=is_br_1&sugid=21454658720621");
                commentAdapter.activity.context.startActivity(intent);
                commentAdapter.activity.context.overridePendingTransition(R.anim.activity_open_collection, 0);
                break;
            case 6:
                OnewordFragment onewordFragment = (OnewordFragment) this.target;
                // getCurrentPosition gives the index of the top card; only positions of 1 or more
                // can go back.
                int currentPosition = ((SwipeStack) onewordFragment.binding.contentHolder).getCurrentPosition();
                if (currentPosition >= 1) {
                    int previousPosition = currentPosition - 1;
                    SwipeStack swipeStack = (SwipeStack) onewordFragment.binding.contentHolder;
                    // Setting the index, then clearing and relaying out the stack, makes it
                    // rebuild from the earlier card; for example, position 3 shows card 2.
                    swipeStack.currentViewIndex = previousPosition;
                    swipeStack.removeAllViewsInLayout();
                    swipeStack.requestLayout();
                    return;
                }
                // At position 0 a short snackbar with the has_is_first text is shown instead.
                Snackbar.make((LoadingView) onewordFragment.binding.container, onewordFragment.getContext().getResources().getString(R.string.has_is_first), Snackbar.LENGTH_SHORT).show();
                break;
            case 4:
                articleActivity mainActivity = (articleActivity) this.target;
                mainActivity.showTab(1);
                break;
            case 2:
                FavoriteArticleDialog favoriteArticleDialog = (FavoriteArticleDialog) this.target;
                // Flips ready. True switches to the like icon; false switches to the dislike icon
                // and, when a listener is present, runs the removal below.
                boolean isReady = !favoriteArticleDialog.ready;
                favoriteArticleDialog.ready = isReady;
                if (isReady) {
                    favoriteArticleDialog.binding.imgLike.setImageResource(R.drawable.ic_button_like_white);
                    if (favoriteArticleDialog.listener != null) {
                        favoriteArticleDialog.article.getArticleID();
                    }
                } else {
                    favoriteArticleDialog.binding.imgLike.setImageResource(R.drawable.ic_button_pop_dislike);
                    if (favoriteArticleDialog.listener != null) {
                        FavoriteArticleDialog.DismissListener dismissListener = favoriteArticleDialog.listener;
                        String articleID = favoriteArticleDialog.article.getArticleID();
                        // The dismiss listener is cast to FavoriteListener to reach the favorites
                        // activity's list, so any other DismissListener implementation throws
                        // ClassCastException.
                        FavoriteListener favoriteListener = (FavoriteListener) dismissListener;
                        // If the article is not found in the list, index stays -1 and no row is
                        // removed.
                        int index = -1;
                        // Linear search for the first item whose article ID equals this one: with
                        // IDs [a, b, c] and ID b, index becomes 1.
                        Iterator<history> it = favoriteListener.activity.items.iterator();
                        int position = 0;
                        while (it.hasNext()) {
                            if (it.next().getArticleID().equals(articleID)) {
                                index = position;
                                break;
                            }
                            position++;
                        }
                        if (index != -1) favoriteActivity.removeItem(favoriteListener.activity, index);
                        // The stored favorite count drops by one and the user screen is notified
                        // whether or not a row was found.
                        AppPrefs.setFavoriteCount(AppPrefs.getFavoriteCount() - 1);
                        ViewBindings.sendUserFragmentBroadcast(favoriteArticleDialog.context);
                        // Builds the payload "(uid,<uid>)%%(articleID,<id>)%%(isLove,false)" for
                        // the favorite endpoint; the reply goes only to a LoggingRequestCallback.
                        StringBuilder sb = new StringBuilder();
                        sb.append("(uid,");
                        sb.append(AppPrefs.getUid());
                        sb.append(")%%(articleID,");
                        sb.append(favoriteArticleDialog.article.getArticleID());
                        sb.append(")%%(isLove,");
                        sb.append(false);
                        sb.append(")");
                        ApiClient.getInstance().post(ApiClient.favoriteUrl, sb.toString(), new LoggingRequestCallback());
                        return;
                    }
                }
                break;
            case 0:
                underlineActivity underlineActivity = (underlineActivity) this.target;
                underlineActivity.finish();
                break;
            default:
                // Any type outside 0 to 6 lands here, so target must be the share-ideas activity.
                shareIdeasActivity shareIdeasActivity = (shareIdeasActivity) this.target;
                // Square corners and a built drawing cache prepare the card view before
                // SaveImageThread starts.
                shareIdeasActivity.binding.cardView.setRadius(0.0f);
                shareIdeasActivity.binding.cardView.setDrawingCacheEnabled(true);
                shareIdeasActivity.binding.cardView.buildDrawingCache(true);
                // On Android 10 (Q) and later the save starts with no storage-permission check.
                // Below that, both storage permissions must already be granted; otherwise they are
                // requested and SavePermissionCallback receives the outcome.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || PermissionRequest.isGranted(shareIdeasActivity.context, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")) {
                    new SaveImageThread(shareIdeasActivity).start();
                    break;
                } else {
                    PermissionRequest permissionRequest = new PermissionRequest(shareIdeasActivity.context);
                    permissionRequest.permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
                    permissionRequest.request(new SavePermissionCallback(shareIdeasActivity));
                    break;
                }
        }
    }

}
