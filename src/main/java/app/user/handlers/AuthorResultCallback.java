/*
 * Result handler for a screen opened from the author list. It removes the row at the position
 * captured when the listener was built, through markAuthorActivity.removeAuthor.
 */
package app.user.handlers;

import android.content.Intent;

import app.launcher.ResultCallback;

import com.elderex.reader.user.markAuthorActivity;

// If the author was unfollowed (hasDelete=true), drop the row from the list.
public final class AuthorResultCallback implements ResultCallback {

    public final markAuthorActivity.AuthorAdapter adapter;
    public final int position;

    public AuthorResultCallback(markAuthorActivity.AuthorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onResult(Object input, Object result) {
        // A null result skips everything. A missing hasDelete extra defaults to false and keeps
        // the row.
        Intent data = (Intent) result;
        if (data != null) {
            if (data.getBooleanExtra("hasDelete", false)) {
                markAuthorActivity.removeAuthor(adapter.activity, position);
            }
        }
    }
}
