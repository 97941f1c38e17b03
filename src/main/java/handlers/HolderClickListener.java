package handlers;

import android.content.Intent;
import android.view.View;

import com.elderex.reader.article.underlineActivity;

import utils.AppUtils;

/**
 * Click listener of the underline popup's header; kind picks the case and the types target and
 * holder are cast to.
 */
public final class HolderClickListener implements View.OnClickListener {
    public final Object target;
    public final Object holder;
    public final int kind;

    /**
     * target and holder are cast in onClick according to kind, so a type mismatch throws
     * ClassCastException on the click, not here.
     */
    public HolderClickListener(Object target, Object holder, int kind) {
        this.target = target;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // Only kind 1 is handled. Any other kind does nothing.
        switch (this.kind) {
            case 1: {
                // Toggles the user's own underline on the range: the article screen removes it
                // (action 5) or draws and saves it (action 6). Removing it closes the popup; adding
                // it marks the toggle button as on.
                underlineActivity activity = ((underlineActivity.CommentAdapter) this.target).activity;
                underlineActivity.CommentAdapter.UnderlineViewHolder header = (underlineActivity.CommentAdapter.UnderlineViewHolder) this.holder;
                Intent intent = new Intent();
                // pos_start and pos_end are sent with both actions so the article screen can find
                // the underlined range.
                intent.putExtra("pos_start", activity.posStart);
                intent.putExtra("pos_end", activity.posEnd);
                if (activity.isMe) {
                    intent.putExtra("action", 5);
                    AppUtils.sendBroadcast(activity, intent, "articleActivity");
                    activity.finish();
                    // With no animations, the popup disappears without a transition.
                    activity.overridePendingTransition(0, 0);
                } else {
                    intent.putExtra("action", 6);
                    intent.putExtra("content", activity.selectedText);
                    AppUtils.sendBroadcast(activity, intent, "articleActivity");
                    // isMe is updated here so the next tap on the toggle takes the remove branch.
                    activity.isMe = true;
                    header.binding.toggleButton.setSelected(true);
                }
                break;
            }
        }
    }
}
