/*
 * Keeps the views of one underline entry: the quoted text, its article name and time, an icon, the
 * card that frames it and the comment row. Each one is passed to the constructor and exposed as a
 * final field.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for item_my_underline; UnderlineFragment looks the views up itself. itemComment is
 * the row under the quote that shows the newest comment.
 */
public final class ItemMyUnderlineBinding {

    @NonNull
    public final ConstraintLayout rootView;
    public final TextView articleName;
    public final TextView comment;
    public final TextView content;
    public final ImageView icon;
    public final CardView itemCard;
    public final ConstraintLayout itemComment;
    public final TextView time;

    /**
     * Parameters follow alphabetical order of the view names rather than screen order, so callers
     * must pass views in exactly this sequence; several share the TextView type and would still
     * compile if swapped.
     */
    public ItemMyUnderlineBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView articleName,
            @NonNull TextView comment,
            @NonNull TextView content,
            @NonNull ImageView icon,
            @NonNull CardView itemCard,
            @NonNull ConstraintLayout itemComment,
            @NonNull TextView time) {
        this.rootView = rootView;
        this.articleName = articleName;
        this.comment = comment;
        this.content = content;
        this.icon = icon;
        this.itemCard = itemCard;
        this.itemComment = itemComment;
        this.time = time;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
