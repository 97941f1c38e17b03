package common;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.elderex.reader.R;
import com.elderex.reader.database.record_;
import com.elderex.reader.postArticle.PostResultCallback;
import com.elderex.reader.postArticle.myArticleActivity;
import com.elderex.reader.user.FavoriteResponseListener;
import com.elderex.reader.user.RecordParseThread;
import com.elderex.reader.user.favoriteActivity;
import com.elderex.reader.user.loginActivity;
import com.elderex.reader.user.markAuthorActivity;
import com.elderex.reader.user.notifyActivity;
import com.elderex.reader.user.recordActivity;

import java.util.Locale;

import app.music.MusicFragment;
import app.music.PersonFragment;
import app.music.SyncActionReceiver;
import app.underline.OnewordFragment;
import app.underline.UnderlineFragment;
import app.wxlogin.WxUserInfoCallback;
import ui.FavoriteArticleDialog;

/**
 * UI work posted to a Handler, mostly the failure and empty states of network requests. kind picks
 * the case and the type target is cast to.
 */
public final class UiStateTask implements Runnable {
    public final Object target;
    public final int kind;

    public UiStateTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // A kind with no case does nothing. The early returns in cases 6 and 7 end the run just as
        // break does.
        switch (this.kind) {
            case 6: {
                // Half a second after the favourite dialog opens, its button row is revealed.
                FavoriteArticleDialog dialog = (FavoriteArticleDialog) this.target;
                // The dialog may have been closed during the delay; then there is nothing to
                // reveal.
                if (dialog.dialog == null || !dialog.dialog.isShowing()) {
                    return;
                }
                View buttons = dialog.dialog.findViewById(R.id.layout_buttons);
                // A row that is already visible is left as it is, so a second run does not restart
                // the fade.
                if (buttons != null && buttons.getVisibility() != View.VISIBLE) {
                    // Alpha drops to zero before the row becomes visible, so it never shows at
                    // full opacity before the 300 ms fade.
                    buttons.setAlpha(0f);
                    buttons.setVisibility(View.VISIBLE);
                    buttons.animate().alpha(1f).setDuration(300L).start();
                }
                break;
            }
            case 7: {
                // Once a second while a song plays: the seek bar and the times follow the player.
                MusicFragment player = (MusicFragment) this.target;
                // Nothing is read from the player while it is paused or reset, and nothing is
                // drawn once the binding is cleared.
                if (!player.isPlaying || player.isReset || player.binding == null) {
                    return;
                }
                // MediaPlayer reports both values in milliseconds, the unit the seek bar progress
                // is set in here.
                int position = player.mediaPlayer.getCurrentPosition();
                int duration = player.mediaPlayer.getDuration();
                // While the user drags the bar, the drag owns its position.
                if (!player.keepProgress) {
                    player.binding.seekBar.setProgress(position);
                }
                player.binding.progressCurrent.setText(minutesSeconds(position));
                player.binding.progressAll.setText(minutesSeconds(duration));
                break;
            }
            case 8: {
                // The QQ profile could not be read.
                PersonFragment fragment = (PersonFragment) this.target;
                HandlerTask.dismiss(fragment.loadingDialog);
                HandlerTask.toast(fragment.getContext(), R.string.login_failed);
                break;
            }
            case 9: {
                // The server rejected the login; its dialog is already closed.
                PersonFragment fragment = (PersonFragment) this.target;
                HandlerTask.toast(fragment.getContext(), R.string.login_failed);
                break;
            }
            case 10: {
                // The user sync request failed.
                PersonFragment fragment = ((SyncActionReceiver) this.target).fragment;
                HandlerTask.dismiss(fragment.loadingDialog);
                HandlerTask.toast(fragment.getContext(), R.string.get_error);
                break;
            }
            case 11: {
                // No submissions, or the request failed.
                myArticleActivity activity = (myArticleActivity) this.target;
                HandlerTask.showEmpty(activity.getWindow().getDecorView());
                break;
            }
            case 12: {
                // Posting the submission failed.
                PostResultCallback callback = (PostResultCallback) this.target;
                HandlerTask.toast(callback.host, R.string.post_failed);
                break;
            }
            case 16: {
                // The favourites could not be loaded.
                favoriteActivity activity = (favoriteActivity) this.target;
                HandlerTask.dismiss(activity.helper);
                activity.binding.refreshLayout.finishRefresh();
                activity.binding.loadingView.setVisibility(View.INVISIBLE);
                // Favourites already listed stay on screen; only an empty list gives way to the
                // empty view. The toast shows in both cases.
                if (activity.items.isEmpty()) {
                    activity.binding.refreshLayout.setVisibility(View.INVISIBLE);
                    activity.binding.emptyView.setVisibility(View.VISIBLE);
                }
                HandlerTask.toast(activity, R.string.get_error);
                break;
            }
            case 17: {
                // The tapped favourite could not be fetched.
                favoriteActivity activity = ((FavoriteResponseListener) this.target).adapter.activity;
                activity.binding.progressBar2.setVisibility(View.INVISIBLE);
                HandlerTask.toast(activity, R.string.get_error);
                break;
            }
            case 19: {
                // The QQ reply lacked the profile fields.
                loginActivity activity = ((loginActivity.QqLoginCallback) this.target).owner;
                HandlerTask.dismiss(activity.loadingDialog);
                HandlerTask.toast(activity, R.string.login_failed);
                break;
            }
            case 20: {
                // No followed authors, or the request failed.
                markAuthorActivity activity = (markAuthorActivity) this.target;
                HandlerTask.showEmpty(activity.getWindow().getDecorView());
                break;
            }
            case 21: {
                // No liked one-words.
                OnewordFragment fragment = (OnewordFragment) this.target;
                HandlerTask.dismiss(fragment.loadingHelper);
                HandlerTask.showEmpty(fragment.getView());
                break;
            }
            case 22: {
                // No underlines.
                UnderlineFragment fragment = (UnderlineFragment) this.target;
                HandlerTask.dismiss(fragment.loadingHelper);
                HandlerTask.showEmpty(fragment.getView());
                break;
            }
            case 23: {
                // No notifications.
                notifyActivity activity = (notifyActivity) this.target;
                HandlerTask.dismiss(activity.statusHelper);
                HandlerTask.showEmpty(activity.getWindow().getDecorView());
                break;
            }
            case 24: {
                // The reading records are parsed: a footer row ends the list, and the list shows.
                recordActivity activity = ((RecordParseThread) this.target).owner.activity;
                // The footer, view type 2, is added before notifyDataSetChanged so the redraw
                // includes it; each run adds one more.
                record_ footer = new record_();
                footer.setViewtype(2);
                activity.records.add(footer);
                HandlerTask.dismiss(activity.statusHelper);
                activity.adapter.notifyDataSetChanged();
                HandlerTask.showList(activity.getWindow().getDecorView());
                break;
            }
            case 25: {
                // The WeChat profile is saved: the person page signs the new user in with the
                // server (action 17) and the WeChat screen closes.
                WxUserInfoCallback callback = (WxUserInfoCallback) this.target;
                // The application context is used so that neither the toast nor the broadcast
                // depends on the activity finished below.
                Context context = callback.activity.getApplicationContext();
                Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
                // Only receivers registered for the action "userfragment" get this broadcast.
                Intent intent = new Intent("userfragment");
                intent.putExtra("action", 17);
                context.sendBroadcast(intent);
                // finish comes last, after the context is no longer needed.
                callback.activity.finish();
                break;
            }
        }
    }

    /**
     * Formats milliseconds as mm:ss and drops any partial second: 125300 gives "02:05". Minutes go
     * past 59: 3725000 gives "62:05". Locale.ROOT keeps ASCII digits whatever the device locale.
     */
    static String minutesSeconds(int millis) {
        // Integer division truncates, so any value under 1000 shows as "00:00".
        int seconds = millis / 1000;
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
