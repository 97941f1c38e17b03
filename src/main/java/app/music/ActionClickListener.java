/*
 * Row click handler shared by three list adapters: kind 0 switches playback to a tapped playlist
 * entry, kind 1 opens the details of a marked author, and any other kind opens the article behind
 * an underline item. The adapter and data are kept as untyped references and cast back in onClick
 * according to kind. A kind that does not match the stored adapter or data type throws
 * ClassCastException on the first click.
 */
package app.music;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.underline.DeleteResultListener;
import app.underline.UnderlineFragment;
import app.user.handlers.AuthorResultCallback;

import com.elderex.reader.article.articleActivity;
import com.elderex.reader.authors.authorDetailsActivity;
import com.elderex.reader.database.music_history;
import com.elderex.reader.entity.author;
import com.elderex.reader.user.markAuthorActivity;
import com.elderex.reader.user.myPicker.item;

import views.ViewBindings;
import playback.PlaybackState;

import java.util.Objects;

public final class ActionClickListener implements View.OnClickListener {
    // Selects which adapter and item type this listener serves.
    public final int kind;
    /**
     * Cast in onClick to the adapter type implied by kind; requireNonNull then fails fast if it is
     * null.
     */
    public final RecyclerView.Adapter adapter;
    public final Object data;
    /**
     * Adapter position captured when the listener was created; it becomes the new current index,
     * the row handed to the result callbacks and the "pos" extra.
     */
    public final int position;


    public ActionClickListener(RecyclerView.Adapter adapter, Object data, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.data = data;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                MusicFragment.PlaylistAdapter playlistAdapter = (MusicFragment.PlaylistAdapter) this.adapter;
                music_history entry = (music_history) this.data;
                Objects.requireNonNull(playlistAdapter);
                // The previously current entry is unmarked and its row notified before
                // setCurrentIndex moves the index; notifying after the move would refresh only the
                // new row and leave the old one drawn as current.
                PlaybackState.history.get(PlaybackState.currentIndex).setViewtype(0);
                entry.setViewtype(1);
                playlistAdapter.notifyItemChanged(PlaybackState.currentIndex);
                PlaybackState.setCurrentIndex(position);
                playlistAdapter.notifyItemChanged(position);
                // addToHistory is cleared before playback starts; playMusicFromJson receives the tapped
                // entry's data.
                playlistAdapter.outer.addToHistory = false;
                playlistAdapter.outer.playMusicFromJson(entry.getData(), true);
                break;
            case 1:
                markAuthorActivity.AuthorAdapter authorAdapter = (markAuthorActivity.AuthorAdapter) this.adapter;
                author markedAuthor = (author) this.data;
                Objects.requireNonNull(authorAdapter);
                // The author's name and row position travel in the intent, and
                // AuthorResultCallback gets the same adapter and position so the result is applied
                // to that row.
                Intent intent = new Intent(authorAdapter.activity.context, authorDetailsActivity.class);
                intent.putExtra("name", markedAuthor.getName());
                intent.putExtra("pos", position);
                ViewBindings.currentActivity = authorAdapter.activity.activity;
                authorAdapter.activity.helper.launch(intent, new AuthorResultCallback(authorAdapter, position));
                break;
            default:
                UnderlineFragment.UnderlineAdapter underlineAdapter = (UnderlineFragment.UnderlineAdapter) this.adapter;
                item underline = (item) this.data;
                Objects.requireNonNull(underlineAdapter);
                Intent articleIntent = new Intent(underlineAdapter.fragment.getActivity(), articleActivity.class);
                // The article is loaded from the network with the tab layout hidden; pos_start and
                // pos_end carry the underline's span, and DeleteResultListener receives the result
                // with this adapter and position.
                articleIntent.putExtra("loadFromNet", true);
                articleIntent.putExtra("isUnderline", true);
                articleIntent.putExtra("isShowTabLayout", false);
                articleIntent.putExtra("pos_start", underline.getPos_start());
                articleIntent.putExtra("pos_end", underline.getPos_end());
                articleIntent.putExtra("articleID", underline.getArticleID());
                underlineAdapter.fragment.presenter.launch(articleIntent, new DeleteResultListener(underlineAdapter, position));
                break;
        }
    }
}
