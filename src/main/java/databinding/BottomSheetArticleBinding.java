package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import views.ViewBindings;

import com.elderex.reader.R;

/**
 * Binding for bottom_sheet_article, the article's bottom sheet: title, author and length, and the
 * four rows (like, ideas, more ideas, share); iconFavorite and textFavorite show the like state.
 */
public final class BottomSheetArticleBinding {

    /**
     * inflate casts the top element of bottom_sheet_article to LinearLayout, so that element must
     * keep this type.
     */
    @NonNull
    public final LinearLayout rootView;
    public final TextView title;
    public final TextView author;
    public final TextView articleLength;
    /**
     * The rows are typed as LinearLayout, so the layout's row elements must stay LinearLayouts or
     * inflate throws ClassCastException.
     */
    public final LinearLayout itemFavorite;
    /**
     * iconFavorite and textFavorite both show the like state. Update them together so the icon and
     * the text never disagree.
     */
    public final ImageView iconFavorite;
    public final TextView textFavorite;
    public final LinearLayout itemComment;
    public final LinearLayout itemRandom;
    public final LinearLayout itemShare;

    public BottomSheetArticleBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView title,
            @NonNull TextView author,
            @NonNull TextView articleLength,
            @NonNull LinearLayout itemFavorite,
            @NonNull ImageView iconFavorite,
            @NonNull TextView textFavorite,
            @NonNull LinearLayout itemComment,
            @NonNull LinearLayout itemRandom,
            @NonNull LinearLayout itemShare) {
        this.rootView = rootView;
        this.title = title;
        this.author = author;
        this.articleLength = articleLength;
        this.itemFavorite = itemFavorite;
        this.iconFavorite = iconFavorite;
        this.textFavorite = textFavorite;
        this.itemComment = itemComment;
        this.itemRandom = itemRandom;
        this.itemShare = itemShare;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetArticleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the dialog takes the root as its content view.
        View root = inflater.inflate(R.layout.bottom_sheet_article, null, false);
        // Each lookup throws on the first missing view and names its id. A broken layout therefore
        // fails when the sheet is created, not when a row is tapped.
        return new BottomSheetArticleBinding(
                (LinearLayout) root,
                ViewBindings.requireChildViewById(root, R.id.title),
                ViewBindings.requireChildViewById(root, R.id.author),
                ViewBindings.requireChildViewById(root, R.id.article_length),
                ViewBindings.requireChildViewById(root, R.id.item_favorite),
                ViewBindings.requireChildViewById(root, R.id.icon_favorite),
                ViewBindings.requireChildViewById(root, R.id.text_favorite),
                ViewBindings.requireChildViewById(root, R.id.item_comment),
                ViewBindings.requireChildViewById(root, R.id.item_random),
                ViewBindings.requireChildViewById(root, R.id.item_share));
    }

}
