package app.article.callbacks;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.reader.article.articleActivity;
import com.elderex.reader.article.commentDetailsActivity;
import com.elderex.reader.article.underlineActivity;

import views.ViewBindings;

/**
 * Opens comment details from a comment list; type decides how the adapter item is read.
 */
public final class CommentItemClickHandler implements View.OnClickListener {
    // 0 for the article's comment list, otherwise the underline comment list
    public final int type;
    /**
     * The adapter is cast to CommentAdapter in both branches, so other adapters fail here.
     */
    public final RecyclerView.Adapter adapter;
    public final Object item;
    public final int position;

    public CommentItemClickHandler(RecyclerView.Adapter adapter, Object obj, int i, int i2) {
        this.type = i2;
        this.adapter = adapter;
        this.item = obj;
        // Constructor order differs from the fields: i is the position and i2 the type.
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                articleActivity.CommentAdapter commentadapter = (articleActivity.CommentAdapter) this.adapter;
                // Type 0 items are CommentItem and come with preformatted time and like text.
                articleActivity.CommentItem commentItem = (articleActivity.CommentItem) item;
                Intent intent = new Intent(commentadapter.activity.context, commentDetailsActivity.class);
                intent.putExtra("comment", commentItem.comment);
                intent.putExtra("time", commentItem.timeText);
                intent.putExtra("like", commentItem.countText);
                intent.putExtra("article", commentadapter.activity.article);
                // The header image URL is passed so the details screen can show the same header
                // right away.
                intent.putExtra("loadStableHeader", true);
                intent.putExtra("headerUrl", commentadapter.activity.article.getImg_url());
                // The list position is passed so the details screen can refer back to this item.
                intent.putExtra("pos", position);
                // The details screen's count broadcasts carry this tag, and the article screen only
                // takes its own.
                ViewBindings.broadcastId = commentadapter.activity.broadcastId;
                commentadapter.activity.startActivity(intent);
                break;
            default:
                underlineActivity.CommentAdapter commentadapter2 = (underlineActivity.CommentAdapter) this.adapter;
                // Other types need CommentWrapper items; the details screen loads the comment
                // itself by id.
                CommentWrapper commentWrapper = (CommentWrapper) item;
                Intent intent2 = new Intent(commentadapter2.activity.context, commentDetailsActivity.class);
                intent2.putExtra("commentID", commentWrapper.comment.getCommentID());
                intent2.putExtra("loadFromNet", true);
                intent2.putExtra("comment", commentWrapper.comment);
                // This repeats the loadFromNet extra with the same value; only one copy is kept.
                intent2.putExtra("loadFromNet", true);
                intent2.putExtra("pos", position);
                // Started through the helper, so the result comes back to the adapter's activity.
                commentadapter2.activity.helper.launch(intent2, IntentConsumer.primary);
                break;
        }
    }
}
