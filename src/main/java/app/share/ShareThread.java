package app.share;

import androidx.cardview.widget.CardView;

import com.elderex.reader.share.shareArticleActivity;

import saving.SaveImageThread;

/**
 * The article card's save, started once the storage permission is granted: the same capture and
 * gallery save as the ideas card.
 */
public final class ShareThread extends SaveImageThread {
    public ShareThread(shareArticleActivity activity) {
        // Throws ClassCastException if binding.cardView is not a CardView at runtime.
        super(activity, (CardView) activity.binding.cardView, activity.handler);
    }
}
