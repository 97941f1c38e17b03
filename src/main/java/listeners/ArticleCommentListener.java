package listeners;

import android.view.View;

import com.elderex.reader.article.articleActivity;
import com.elderex.reader.dialog.bottomDialog_comment;
import com.elderex.reader.json.comment;

import app.user.handlers.AppPrefs;

/**
 * Receives the comment the user just posted on the article; kind picks the case and the type
 * target is cast to.
 */
public final class ArticleCommentListener implements bottomDialog_comment.CommentListener {
    public final Object target;
    public final int kind;

    public ArticleCommentListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onComment(comment newComment) {
        // Only kind 1 acts; any other kind drops the posted comment.
        switch (this.kind) {
            case 1: {
                // The new comment goes first in both lists, which stay aligned by position, and
                // the comment list is built if the article had none yet.
                articleActivity activity = (articleActivity) this.target;
                // Both inserts must happen together at index 0, or position n in one list stops
                // matching position n in the other.
                activity.comments.add(0, newComment);
                activity.commentItems.add(0, activity.buildCommentItem(newComment));
                // The count goes up by one for the added comment.
                activity.article.setNumber_comment(activity.article.getNumber_comment() + 1);
                if (activity.commentAdapter == null) {
                    // The adapter is null until the article has its first comment, so the list is
                    // built here instead of being notified.
                    activity.setupCommentList();
                } else {
                    activity.commentAdapter.notifyDataSetChanged();
                }
                activity.binding.itemCommentLastest.setVisibility(View.VISIBLE);
                AppPrefs.incrementIdeasCount();
                break;
            }
        }
    }
}
