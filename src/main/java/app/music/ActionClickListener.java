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

/**
 * Click handler shared by three lists; kind picks the adapter and item type, and a mismatched kind
 * fails with a ClassCastException on the first cast.
 */
public final class ActionClickListener implements View.OnClickListener {
    // Selects which adapter and item type this listener serves.
    public final int kind;
    public final RecyclerView.Adapter holder;
    public final Object data;
    public final int position;


    public ActionClickListener(RecyclerView.Adapter holder, Object data, int position, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.data = data;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Kind 0 is the playlist, kind 1 the author list, and any other value the underline list.
        switch (this.kind) {
            case 0:
                MusicFragment.PlaylistAdapter f = (MusicFragment.PlaylistAdapter) this.holder;
                music_history h = (music_history) this.data;
                int p = position;
                Objects.requireNonNull(f);
                // The entry that was playing goes back to view type 0 before the tapped entry
                // becomes type 1, so only one row shows as current.
                PlaybackState.history.get(PlaybackState.currentIndex).setViewtype(0);
                h.setViewtype(1);
                // The old row is refreshed before currentIndex moves, because afterwards the old
                // position is no longer known.
                f.notifyItemChanged(PlaybackState.currentIndex);
                PlaybackState.setCurrentIndex(p);
                f.notifyItemChanged(p);
                // canPlay is cleared before playback starts; playMusicFromJson receives the tapped
                // entry's data.
                f.outer.canPlay = false;
                f.outer.playMusicFromJson(h.getData(), true);
                break;
            case 1:
                markAuthorActivity.AuthorAdapter authorAdapter = (markAuthorActivity.AuthorAdapter) this.holder;
                author a = (author) this.data;
                int authorPos = position;
                Objects.requireNonNull(authorAdapter);
                Intent intent = new Intent(authorAdapter.outer.context, authorDetailsActivity.class);
                intent.putExtra("name", a.getName());
                intent.putExtra("pos", authorPos);
                // The launching activity is stored globally before launch, for use when the result
                // comes back.
                ViewBindings.currentActivity = authorAdapter.outer.activity;
                // The callback keeps the list position so the result can be matched to the same
                // row.
                authorAdapter.outer.helper.launch(intent, new AuthorResultCallback(authorAdapter, authorPos));
                break;
            default:
                UnderlineFragment.UnderlineAdapter underlineAdapter = (UnderlineFragment.UnderlineAdapter) this.holder;
                item i = (item) this.data;
                int itemPos = position;
                Objects.requireNonNull(underlineAdapter);
                Intent intent2 = new Intent(underlineAdapter.outer.getActivity(), articleActivity.class);
                intent2.putExtra("loadFromNet", true);
                intent2.putExtra("isUnderline", true);
                intent2.putExtra("isShowTabLayout", false);
                // The underline's start and end offsets let the article screen locate the marked
                // passage.
                intent2.putExtra("pos_start", i.getPos_start());
                intent2.putExtra("pos_end", i.getPos_end());
                intent2.putExtra("articleID", i.getArticleID());
                // The result listener gets the row position so that row can be updated or removed
                // on return.
                underlineAdapter.outer.presenter.launch(intent2, new DeleteResultListener(underlineAdapter, itemPos));
                break;
        }
    }
}
