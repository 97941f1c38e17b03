/*
 * Deletes one reply from a comment thread when the dialog callback's onDismiss fires. It updates
 * the local list, counters and empty view first, then posts the delete request, lowers the ideas
 * count and sends a broadcast. onCancel and onConfirm do nothing.
 */
package com.elderex.reader.article;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ui.WaitingDialogHelper;

import network.ApiClient;

import app.user.handlers.AppPrefs;

import views.ViewBindings;

public final class DeleteCommentListener implements WaitingDialogHelper.ThreeButtonCallback {
    /**
     * position is the reply's index in outer.activity.subComments, and item is the row being
     * removed; both are fixed when the listener is built.
     */
    public DeleteCommentListener(commentDetailsActivity.CommentAdapter outer, int position, articleActivity.CommentItem item) {
        super();
        this.outer = outer;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onDismiss() {
        // The parent comment's reply count is lowered before notifyArticleActivity runs, so that
        // call sees the new count.
        this.outer.activity.currentComment.setNumber_comments(this.outer.activity.currentComment.getNumber_comments() - 1);
        this.outer.activity.notifyArticleActivity();
        this.outer.activity.subComments.remove(this.position);
        this.outer.notifyItemRemoved(this.position);
        // Rebinding every row from position to the end refreshes the positions that later rows'
        // listeners captured, since those rows moved up by one.
        this.outer.notifyItemRangeChanged(this.position, this.outer.activity.subComments.size());
        if (this.outer.activity.subComments.isEmpty()) {
            this.outer.activity.binding.recyclerView.setVisibility(View.GONE);
            this.outer.activity.binding.emptyView.setVisibility(View.VISIBLE);
        }

        // The body names the comment as a tuple string, e.g. "(commentID,42)". The local removal
        // has already happened, so it stays even if this request fails.
        ApiClient.getInstance().post(ApiClient.DELETE_COMMENT_URL, "(commentID," + this.item.comment.getCommentID() + ")", new DeleteCommentResultCallback());
        AppPrefs.decrementIdeasCount();
        // The ideas list that opened this thread by the deleted reply drops that row (IdeasResultCallback).
        commentDetailsActivity activity = this.outer.activity;
        if (activity.openedBy != null && activity.openedBy.getCommentID().equals(this.item.comment.getCommentID())) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("isDelete", true));
        }
        ViewBindings.sendUserFragmentBroadcast(this.outer.activity.context);
    }

    @Override
    public void onConfirm() {
    }

    public final commentDetailsActivity.CommentAdapter outer;
    public final int position;
    public final articleActivity.CommentItem item;
}
