/*
 * One click listener serves three lists, and kind selects both the casts and the destination.
 * Favorite rows open articleActivity through presenter.launch with a FavoriteResultCallback. Idea
 * rows set ViewBindings.sharedState and launch through refreshHelper. Underlined ideas open
 * articleActivity and other ideas open commentDetailsActivity. Any other kind treats the item as a
 * record row and starts articleActivity directly, so no result comes back. If owner or data does
 * not match kind, the casts throw ClassCastException.
 */
package app.user.handlers;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.article.callbacks.IntentConsumer;
import views.ViewBindings;

import com.elderex.reader.R;
import com.elderex.reader.article.articleActivity;
import com.elderex.reader.article.commentDetailsActivity;
import com.elderex.reader.database.record_;
import com.elderex.reader.database.history;
import com.elderex.reader.entity.idea;
import com.elderex.reader.user.favoriteActivity;
import com.elderex.reader.user.ideasActivity;
import com.elderex.reader.user.recordActivity;

// Item click handling for the favorite, idea and record lists: opens the
// matching detail activity, registering a result callback where needed.
public final class ItemClickListener implements View.OnClickListener {

    /**
     * Kind 0 needs a FavoriteAdapter with a history item, kind 1 an IdeaAdapter with an idea, and
     * any other value a RecordAdapter with a record_.
     */
    public final int kind;
    /**
     * The adapter whose activity supplies the context and the launcher. Its concrete type must
     * match kind.
     */
    public final RecyclerView.Adapter owner;
    /**
     * The row's item; its type must match kind as well.
     */
    public final Object data;
    /**
     * Sent as the "pos" extra and handed to the result callbacks, which use it to remove the row.
     */
    public final int position;

    public ItemClickListener(RecyclerView.Adapter owner, Object data, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                favoriteActivity.FavoriteAdapter adapter = (favoriteActivity.FavoriteAdapter) owner;
                history his = (history) data;
                // The extras ask the article screen to load from the network with a stable header
                // and no tab layout, and pass the cover image and article ID.
                Intent intent = new Intent(adapter.activity.context, articleActivity.class);
                intent.putExtra("loadFromNet", true);
                intent.putExtra("loadStableHeader", true);
                intent.putExtra("isShowTabLayout", false);
                intent.putExtra("headerUrl", his.getImg());
                System.out.println("传输到封面 = " + his.getImg());
                intent.putExtra("articleID", his.getArticleID());
                intent.putExtra("pos", position);
                // The callback keeps the item and the position so it can drop this row when the
                // article comes back unliked.
                adapter.activity.presenter.launch(intent, new FavoriteResultCallback(adapter, his, position));
                break;
            }
            case 1: {
                com.elderex.reader.user.IdeaAdapter ideaAdapter = (com.elderex.reader.user.IdeaAdapter) owner;
                idea ideaItem = (idea) data;
                // Underlined ideas reopen the article at the underlined span given by pos_start
                // and pos_end. Other ideas open the comment details.
                if (ideaItem.getComment().isUnderline()) {
                    Intent intent = new Intent(ideaAdapter.activity.context, articleActivity.class);
                    intent.putExtra("loadFromNet", true);
                    intent.putExtra("isShowTabLayout", false);
                    intent.putExtra("isUnderline", true);
                    intent.putExtra("pos_start", ideaItem.getComment().getPos_start());
                    intent.putExtra("pos_end", ideaItem.getComment().getPos_end());
                    intent.putExtra("articleID", ideaItem.getComment().getArticleID());
                    // The static sharedState is pointed at the ideas activity before launching, so
                    // it is set by the time the launched screen starts.
                    ViewBindings.sharedState = ideaAdapter.activity;
                    // This path uses IntentConsumer.primary rather than a per-row callback, so no
                    // positional removal is tied to it.
                    ideaAdapter.activity.refreshHelper.launch(intent, IntentConsumer.primary);
                } else {
                    Intent intent = new Intent(ideaAdapter.activity.context, commentDetailsActivity.class);
                    // If extra_info begins with the start_replay resource text, the linked comment
                    // ID is sent. Otherwise the idea's own comment ID is sent.
                    intent.putExtra("commentID", (ideaItem.getExtra_info().startsWith(ideaAdapter.activity.getResources().getString(R.string.start_replay)) ? ideaItem.getLinkCommentID() : ideaItem.getCommentID()));
                    intent.putExtra("loadFromNet", true);
                    intent.putExtra("comment", ideaItem.getComment());
                    ViewBindings.sharedState = ideaAdapter.activity;
                    // IdeasResultCallback removes this row when the result carries isDelete=true.
                    ideaAdapter.activity.refreshHelper.launch(intent, new IdeasResultCallback(ideaAdapter, position));
                }
                break;
            }
            default: {
                recordActivity.RecordAdapter recordAdapter = (recordActivity.RecordAdapter) owner;
                record_ record = (record_) data;
                Intent intent = new Intent(recordAdapter.activity.context, articleActivity.class);
                intent.putExtra("loadFromNet", true);
                intent.putExtra("isShowTabLayout", false);
                intent.putExtra("articleID", record.getArticleID());
                intent.putExtra("pos", position);
                // A plain startActivity means record rows get no result callback.
                recordAdapter.activity.startActivity(intent);
                break;
            }
        }
    }
}
