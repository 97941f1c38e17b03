/*
 * Scroll listener bound to one activity that shows or hides that activity's floating action button
 * from the vertical delta of each scroll event.
 */
package app.article;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elderex.reader.postArticle.myArticleActivity;

public final class ArticleScrollListener extends RecyclerView.OnScrollListener {

    public ArticleScrollListener(myArticleActivity activity) {
        super();
        this.activity = activity;
    }

    public final myArticleActivity activity;

    // hides the button while scrolling down and shows it again otherwise
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Testing isShown first means show or hide is called only when the state must change; a dy
        // of zero counts as not scrolling down.
        if (dy <= 0 && !((FloatingActionButton) this.activity.binding.fab).isShown()) {
            ((FloatingActionButton) this.activity.binding.fab).show();
        } else if (dy > 0 && ((FloatingActionButton) this.activity.binding.fab).isShown()) {
            ((FloatingActionButton) this.activity.binding.fab).hide();
        }
    }
}
