/*
 * Deletes a comment from the article screen when the dialog's dismiss action fires; confirm and
 * cancel do nothing.
 */
package com.elderex.reader.article;

import android.view.View;

import app.user.handlers.AppPrefs;

import ui.WaitingDialogHelper;

import views.ViewBindings;
import network.ApiClient;

/**
 * 删除评论的三按钮回调
 */
public final class DeleteCommentCallback implements WaitingDialogHelper.ThreeButtonCallback {
    public final articleActivity.CommentAdapter adapter;
    public final articleActivity.CommentItem item;
    public final int position;

    public DeleteCommentCallback(articleActivity.CommentAdapter adapter,
                          articleActivity.CommentItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        // 无需操作
    }

    @Override
    public void onDismiss() {
        // The request uses an empty callback, and the local lists, counter and rows change at once
        // without waiting for the reply.
        ApiClient.getInstance().delete(ApiClient.DELETE_COMMENT_URL, "(commentID," + item.comment.getCommentID() + ")", new EmptyCommentCallback());
        AppPrefs.decrementIdeasCount();
        ViewBindings.sendUserFragmentBroadcast(adapter.activity.context);

        adapter.activity.comments.remove(position);
        adapter.activity.commentItems.remove(position);
        // When the last item goes, the section is hidden and the adapter fully refreshed;
        // otherwise rows from position onward are rebound with their new indexes.
        if (adapter.activity.commentItems.isEmpty()) {
            adapter.activity.binding.itemCommentLastest.setVisibility(View.GONE);
            adapter.activity.commentAdapter.notifyDataChanged();
        } else {
            adapter.activity.commentAdapter.notifyItemRemoved(position);
            adapter.activity.commentAdapter.notifyItemRangeChanged(position, adapter.activity.commentItems.size());
        }
    }

    @Override
    public void onCancel() {
        // 无需操作
    }
}
