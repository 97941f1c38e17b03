package listeners;

import android.content.Intent;
import android.view.View;

import com.elderex.reader.article.underlineActivity;
import com.elderex.reader.entity.oneword;
import com.elderex.reader.share.shareOnewordActivity;

/**
 * Click listener of the underline popup's action button; kind picks the case and the type target
 * is cast to.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // Only kind 3 acts. Any other kind leaves the click doing nothing, and a target of another
        // type throws ClassCastException.
        switch (this.kind) {
            case 3: {
                // Shares the underlined text as a quote card, titled with the article, the same
                // way the article's selection menu shares a selection.
                underlineActivity activity = ((underlineActivity.CommentAdapter) this.target).activity;
                // With no article loaded the title is empty; otherwise the title is wrapped in 《 》
                // marks, e.g. X becomes 《X》.
                String title = activity.article != null ? "《" + activity.article.getTitle() + "》" : "";
                oneword quote = new oneword(title, "", activity.selectedText, "", 0L);
                Intent intent = new Intent(activity, shareOnewordActivity.class);
                // putExtra accepts the quote only as Serializable or Parcelable.
                intent.putExtra("oneword", quote);
                activity.startActivity(intent);
                break;
            }
        }
    }
}
