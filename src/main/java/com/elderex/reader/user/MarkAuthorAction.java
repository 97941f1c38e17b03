/*
 * When the dialog is dismissed, sends an add-author request with isLike false for the stored
 * author, then at once removes that author's row at the stored position from the screen; cancel
 * and confirm do nothing.
 */
package com.elderex.reader.user;

import com.elderex.reader.entity.author;

import app.user.handlers.AppPrefs;

import network.ApiClient;

import ui.WaitingDialogHelper;

public final class MarkAuthorAction implements WaitingDialogHelper.ThreeButtonCallback{
    public final markAuthorActivity.AuthorAdapter adapter;
    public final author author;
    public final int position;

    @Override
    public final void onDismiss() {
        // The row is removed without waiting for the reply, and the reply's callback ignores both
        // outcomes.
        ApiClient.getInstance()
                .post(ApiClient.ADD_AUTHOR, "(uid," + AppPrefs.getUid() + ")%%(name," + this.author.getName() + ")%%(isLike,false)", new MarkAuthorCallback());
        markAuthorActivity.removeAuthor(this.adapter.activity, this.position);
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
    }

    public MarkAuthorAction(markAuthorActivity.AuthorAdapter authorAdapter, author author, int position) {
        this.adapter = authorAdapter;
        this.author = author;
        this.position = position;
    }
}
