/*
 * Long-press handler for a followed-author row. It builds a confirmation AlertDialog from string
 * resources on the adapter's activity. One MarkAuthorAction, bound to the adapter, the author and
 * the row position, backs both buttons. The positive button wraps it in a DialogClickListener with
 * flag 1, and the negative one wraps it in a ConfirmClickListener.
 */
package app.user.handlers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.article.callbacks.DialogClickListener;

import com.elderex.reader.R;
import com.elderex.reader.entity.author;
import com.elderex.reader.user.MarkAuthorAction;
import com.elderex.reader.user.markAuthorActivity;

import ui.ConfirmClickListener;

// Shows a confirm dialog to unfollow (cancel) this author.
public final class AuthorLongClickListener implements View.OnLongClickListener {

    public final markAuthorActivity.AuthorAdapter adapter;
    public final author author;
    public final int position;

    public AuthorLongClickListener(markAuthorActivity.AuthorAdapter adapter, author a, int position) {
        this.adapter = adapter;
        this.author = a;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        // 取消关注
        String title = adapter.activity.getResources().getString(R.string.tips);
        String message = adapter.activity.getResources().getString(R.string.ask_cancel_author);
        String confirm = adapter.activity.getString(R.string.title_confirm);
        String cancel = adapter.activity.getResources().getString(R.string.title_cancel);
        // A single action instance is shared by both buttons, so both act on the same author and
        // position captured when the listener was made.
        MarkAuthorAction action = new MarkAuthorAction(adapter, author, position);
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity.context);
        builder.setTitle(title);
        builder.setMessage(message);
        if (!confirm.isEmpty()) {
            builder.setPositiveButton(confirm, new DialogClickListener(action, 1));
        }
        // builder.show() is reached only inside this branch, so an empty cancel label means the
        // dialog is never shown.
        if (!cancel.isEmpty()) {
            builder.setNegativeButton(cancel, new ConfirmClickListener(action));
            builder.show();
        }
        // Returning true consumes the long press, so the view does not also treat it as an
        // ordinary click.
        return true;
    }

}
