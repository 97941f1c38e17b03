/*
 * Takes a comment submitted for a selected passage and records it under that passage's range in
 * UnderlineStore, then updates the article screen and the user's counters. clearAll refreshes the
 * comment list.
 */
package app.article.callbacks;

import com.elderex.reader.article.articleActivity;
import com.elderex.reader.article.underlineActivity;
import com.elderex.reader.dialog.bottomDialog_comment;
import com.elderex.reader.json.comment;

import java.util.ArrayList;

import app.user.handlers.AppPrefs;
import views.ViewBindings;
import app.list.ListClearCallback;

public final class CommentSubmitListener implements ListClearCallback, com.elderex.reader.dialog.bottomDialog_comment.CommentListener {
    public final articleActivity activity;

    public CommentSubmitListener(articleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComment(comment newComment) {
        ArrayList underlines = new ArrayList();
        // The range is read from the activity at submit time. A range with no entry starts a new
        // list, so the first comment on a passage gives a list of one.
        if (UnderlineStore.INSTANCE.hasUnderline(activity.selectionStart, activity.selectionEnd)) {
            // The cast assumes the stored value is an ArrayList.
            underlines = (ArrayList) UnderlineStore.INSTANCE.getUnderline(activity.selectionStart, activity.selectionEnd);
        }
        underlines.add(underlineActivity.wrapComment(newComment));
        // The list is saved back under the same start and end.
        UnderlineStore.INSTANCE.saveUnderline(activity.selectionStart, activity.selectionEnd, underlines);
        // ArticleDelayedTask of type 1 is queued to run no sooner than 500 ms later.
        activity.handler.postDelayed(new ArticleDelayedTask(activity, 1), 500L);
        activity.addUnderline();
        AppPrefs.incrementIdeasCount();
        ViewBindings.sendUserFragmentBroadcast(activity.context);
        activity.refreshUnderline(activity.selectionStart, activity.selectionEnd);
    }

    @Override
    public final void clearAll() {
        activity.refreshComments(false);
    }
}
