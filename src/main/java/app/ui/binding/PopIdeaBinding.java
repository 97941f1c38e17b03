/*
 * Binds the idea pop-up card from item_pop_idea. inflate looks up eleven children in a fixed order
 * and stops at the first missing one through missingId, which throws NullPointerException with
 * that id's resource name. The comment button, the divider and the comment icon must exist but are
 * not stored, so the binding keeps eight children plus the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.elderex.reader.R;

public final class PopIdeaBinding {

    @NonNull
    public final ConstraintLayout rootView;
    public final ConstraintLayout likeButton;
    public final TextView contentText;
    public final ImageView iconView;
    public final ImageView likeIcon;
    public final TextView nameText;
    public final CardView popCard;
    /**
     * Filled from textView_comment; likeCountText comes from textView_like.
     */
    public final TextView commentText;
    public final TextView likeCountText;

    public PopIdeaBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout likeButton,
            @NonNull TextView contentText,
            @NonNull ImageView iconView,
            @NonNull ImageView likeIcon,
            @NonNull TextView nameText,
            @NonNull CardView popCard,
            @NonNull TextView commentText,
            @NonNull TextView likeCountText) {
        this.rootView = rootView;
        this.likeButton = likeButton;
        this.contentText = contentText;
        this.iconView = iconView;
        this.likeIcon = likeIcon;
        this.nameText = nameText;
        this.popCard = popCard;
        this.commentText = commentText;
        this.likeCountText = likeCountText;
    }

    @NonNull
    public static PopIdeaBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent) {
        // parent supplies layout params only; the card is returned unattached.
        View root = inflater.inflate(R.layout.item_pop_idea, parent, false);
        // Checked even though the constructor has no slot for it, so a layout without
        // button_comment still fails here.
        ConstraintLayout commentButton = ViewBindings.findChildViewById(root, R.id.button_comment);
        if (commentButton == null) {
            return missingId(root, R.id.button_comment);
        }
        ConstraintLayout likeButton = ViewBindings.findChildViewById(root, R.id.button_like);
        if (likeButton == null) {
            return missingId(root, R.id.button_like);
        }
        TextView contentText = ViewBindings.findChildViewById(root, R.id.content);
        if (contentText == null) {
            return missingId(root, R.id.content);
        }
        // Required but not stored, like the comment button and the comment icon.
        View divider = ViewBindings.findChildViewById(root, R.id.divider6);
        if (divider == null) {
            return missingId(root, R.id.divider6);
        }
        ImageView iconView = ViewBindings.findChildViewById(root, R.id.icon);
        if (iconView == null) {
            return missingId(root, R.id.icon);
        }
        ImageView commentIcon = ViewBindings.findChildViewById(root, R.id.imageView_comment);
        if (commentIcon == null) {
            return missingId(root, R.id.imageView_comment);
        }
        ImageView likeIcon = ViewBindings.findChildViewById(root, R.id.imageView_like);
        if (likeIcon == null) {
            return missingId(root, R.id.imageView_like);
        }
        TextView nameText = ViewBindings.findChildViewById(root, R.id.name);
        if (nameText == null) {
            return missingId(root, R.id.name);
        }
        CardView popCard = ViewBindings.findChildViewById(root, R.id.popItem);
        if (popCard == null) {
            return missingId(root, R.id.popItem);
        }
        TextView commentText = ViewBindings.findChildViewById(root, R.id.textView_comment);
        if (commentText == null) {
            return missingId(root, R.id.textView_comment);
        }
        TextView likeCountText = ViewBindings.findChildViewById(root, R.id.textView_like);
        if (likeCountText == null) {
            return missingId(root, R.id.textView_like);
        }
        // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
        return new PopIdeaBinding(
                (ConstraintLayout) root,
                likeButton,
                contentText,
                iconView,
                likeIcon,
                nameText,
                popCard,
                commentText,
                likeCountText);
    }

    /**
     * Declared to return the binding type so callers can write return missingId(...); it never
     * returns normally.
     */
    @NonNull
    private static PopIdeaBinding missingId(@NonNull View root, int id) {
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
