package clicks;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.elderex.reader.article.articleActivity;
import com.elderex.reader.entity.article;

/**
 * Click listener of list rows; kind picks the case and the types adapter and item are cast to.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final Object adapter;
    public final Object item;
    public final int kind;

    public ItemClickListener(Object adapter, Object item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // Only kind 3 is handled; for any other kind the click does nothing.
        switch (this.kind) {
            case 3: {
                // A row of "my submissions": an approved article (status 1) opens like any other;
                // one still in review or rejected shows its review state.
                article submission = (article) this.item;
                // For kind 3 the item must be an article, or the cast above throws
                // ClassCastException.
                Context context = v.getContext();
                if (submission.getStatus() == 1) {
                    Intent intent = new Intent(context, articleActivity.class);
                    // The article is opened by its id, with loadFromNet set and the tab layout
                    // off.
                    intent.putExtra("loadFromNet", true);
                    intent.putExtra("isShowTabLayout", false);
                    intent.putExtra("articleID", submission.getArticleID());
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, submission.getSub_text(), Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
