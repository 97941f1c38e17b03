/*
 * Click handler for buttons in four adapters, chosen by action: 0 copies a quote's text to the
 * clipboard and shows a toast, 1 opens a history entry's article, 2 opens the share screen for a
 * quote, and any other value opens the comment named by a notification. target and item are cast
 * back to the types each action expects, so a mismatched action fails with ClassCastException.
 */
package app.music;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elderex.reader.R;
import com.elderex.reader.article.articleActivity;
import com.elderex.reader.article.commentDetailsActivity;
import com.elderex.reader.database.history;
import com.elderex.reader.entity.notification;
import com.elderex.reader.entity.oneword;
import com.elderex.reader.share.shareOnewordActivity;
import com.elderex.reader.user.historyActivity;
import com.elderex.reader.user.notifyActivity;

import views.ViewBindings;
import utils.AppUtils;

import java.util.Objects;

public final class ButtonClickListener implements View.OnClickListener {

    /**
     * Adapter that owns the row; it supplies the context, fragment or activity used to start the
     * next screen.
     */
    public final Object target;
    public final Object item;
    public final int action;

    public ButtonClickListener(Object target, Object item, int action) {
        this.action = action;
        this.target = target;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Arrow cases do not fall through, so exactly one branch runs per click.
        switch (this.action) {
            case 0 -> {
                OnewordFragment.OnewordAdapter target;
                target = (OnewordFragment.OnewordAdapter) this.target;
                oneword quote = (oneword) this.item;
                ClipboardManager clipboard = (ClipboardManager) target.outer.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // The quote text is used as both the clip label and the clip content.
                ClipData clip = ClipData.newPlainText(quote.getContent(), quote.getContent());
                clipboard.setPrimaryClip(clip);
                AppUtils.showToast(target.outer.getContext(), target.outer.getResources().getString(R.string.text_copy_success));
            }
            case 1 -> {
                com.elderex.reader.user.HistoryAdapter target;
                target = (com.elderex.reader.user.HistoryAdapter) this.target;
                history entry = (history) this.item;
                Objects.requireNonNull(target);
                // Opens the history entry's article by ID, loaded from the network, without the
                // tab layout; it is started directly, so no result is handled.
                Intent intent = new Intent(target.outer.context, articleActivity.class);
                intent.putExtra("loadFromNet", true);
                intent.putExtra("isShowTabLayout", false);
                intent.putExtra("articleID", entry.getArticleID());
                target.outer.startActivity(intent);
            }
            case 2 -> {
                app.underline.OnewordFragment.OnewordAdapter target;
                target = (app.underline.OnewordFragment.OnewordAdapter) this.target;
                oneword quote = (oneword) this.item;
                Objects.requireNonNull(target);
                // The whole quote object is passed as the extra, so oneword must be Serializable
                // or Parcelable for this putExtra call to compile.
                Intent intent = new Intent(target.fragment.getContext(), shareOnewordActivity.class);
                intent.putExtra("oneword", quote);
                target.fragment.startActivity(intent);
            }
            default -> {
                notifyActivity.NotifyAdapter target;
                target = (notifyActivity.NotifyAdapter) this.target;
                notification notice = (notification) this.item;
                Objects.requireNonNull(target);
                Intent intent = new Intent(target.outer.context, commentDetailsActivity.class);
                intent.putExtra("commentID", notice.getCommentID());
                intent.putExtra("loadFromNet", true);
                // The hosting activity is published to ViewBindings.currentActivity before the
                // launch, and IntentConsumer.primary receives the result.
                ViewBindings.currentActivity = target.outer.activity;
                target.outer.helper.launch(intent, app.article.callbacks.IntentConsumer.primary);
            }
        }
    }
}
