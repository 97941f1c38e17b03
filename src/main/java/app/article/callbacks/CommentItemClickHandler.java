/*
 * Opens the comment details screen for a tapped row in either comment list, with the type deciding
 * how the adapter and item are cast. Type 0 sends the full comment, its display texts and the
 * article, then starts the screen directly. The other type sends the comment and its ID with
 * loadFromNet, and launches through the underline screen's helper.
 */
package app.article.callbacks;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.reader.article.articleActivity;
import com.elderex.reader.article.commentDetailsActivity;
import com.elderex.reader.article.underlineActivity;

import views.ViewBindings;

public final class CommentItemClickHandler implements View.OnClickListener {
    // 0 for the article's comment list, otherwise the underline comment list
    public final int type;
    /**
     * Held as a raw adapter; its actual class must match the type, or the cast in onClick throws
     * ClassCastException.
     */
    public final RecyclerView.Adapter adapter;
    /**
     * A CommentItem for type 0 and a CommentWrapper otherwise.
     */
    public final Object item;
    /**
     * Row index, forwarded to the details screen under "pos".
     */
    public final int position;

    public CommentItemClickHandler(RecyclerView.Adapter adapter, Object item, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.item = item;
        // Constructor order differs from the fields: the position comes before the type.
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                articleActivity.CommentAdapter commentAdapter = (articleActivity.CommentAdapter) this.adapter;
                articleActivity.CommentItem commentItem = (articleActivity.CommentItem) item;
                Intent intent = new Intent(commentAdapter.activity.context, commentDetailsActivity.class);
                intent.putExtra("comment", commentItem.comment);
                intent.putExtra("time", commentItem.timeText);
                // The row's already formatted time and like-count texts are sent as they are, not
                // as raw values.
                intent.putExtra("like", commentItem.countText);
                intent.putExtra("article", commentAdapter.activity.article);
                intent.putExtra("loadStableHeader", true);
                // Together with loadStableHeader, the article's image URL is passed for the
                // details header.
                intent.putExtra("headerUrl", commentAdapter.activity.article.getImg_url());
                intent.putExtra("pos", position);
                // The details screen's count broadcasts carry this tag, and the article screen only
                // takes its own.
                ViewBindings.broadcastId = commentAdapter.activity.broadcastId;
                commentAdapter.activity.startActivity(intent);
                break;
            default:
                underlineActivity.CommentAdapter underlineCommentAdapter = (underlineActivity.CommentAdapter) this.adapter;
                CommentWrapper commentWrapper = (CommentWrapper) item;
                Intent detailsIntent = new Intent(underlineCommentAdapter.activity.context, commentDetailsActivity.class);
                detailsIntent.putExtra("commentID", commentWrapper.comment.getCommentID());
                detailsIntent.putExtra("loadFromNet", true);
                detailsIntent.putExtra("comment", commentWrapper.comment);
                detailsIntent.putExtra("loadFromNet", true);
                detailsIntent.putExtra("pos", position);
                // Launched through the activity's helper with IntentConsumer.primary instead of
                // startActivity, unlike type 0.
                underlineCommentAdapter.activity.helper.launch(detailsIntent, IntentConsumer.primary);
                break;
        }
    }
}
