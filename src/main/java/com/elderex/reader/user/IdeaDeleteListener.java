package com.elderex.reader.user;

import com.elderex.reader.article.EmptyCommentCallback;
import com.elderex.reader.entity.idea;

import app.user.handlers.AppPrefs;

import ui.WaitingDialogHelper;

import views.ViewBindings;
import network.ApiClient;

/**
 * Confirmed deletion of one of the user's ideas: the row leaves the list at once, then the comment
 * is deleted on the server and the ideas count goes down. The server reply is not waited for.
 */
public final class IdeaDeleteListener implements WaitingDialogHelper.ThreeButtonCallback {
    public final IdeaAdapter adapter;
    public final idea item;
    public final int position;

    public IdeaDeleteListener(IdeaAdapter adapter, idea item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onConfirm() {
    }

    /**
     * The whole deletion runs here; onConfirm and onCancel leave the idea in place.
     */
    @Override
    public final void onDismiss() {
        ideasActivity activity = adapter.activity;
        // The row leaves the list before the request is sent, so the list changes even if the
        // server delete fails. position must still index activity.ideas.
        ideasActivity.removeIdea(activity, position);
        // The body has the same "(key,value)" form as the other requests, e.g. "(commentID,42)".
        ApiClient.getInstance().delete(ApiClient.DELETE_COMMENT_URL, "(commentID," + item.getCommentID() + ")", new EmptyCommentCallback());
        AppPrefs.decrementIdeasCount();
        ViewBindings.sendUserFragmentBroadcast(activity.context);
    }

    @Override
    public final void onCancel() {
    }
}
