package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import views.ViewBindings;

import com.elderex.reader.R;

/**
 * Binding for item_underline_comment, one idea in the underline popup, with its like and reply
 * buttons.
 */
public final class ItemUnderlineCommentBinding {

    /**
     * inflate casts the top element of item_underline_comment to ConstraintLayout, so that element
     * must keep this type.
     */
    @NonNull
    public final ConstraintLayout rootView;
    public final ImageView icon;
    public final TextView userName;
    public final TextView content;
    /**
     * likeButton and commentButton are typed as View, so the layout may change their widget type
     * without a change here.
     */
    public final View likeButton;
    public final ImageView likeIcon;
    /**
     * likeCount and commentCount are plain TextViews, so callers format the numbers before setting
     * them.
     */
    public final TextView likeCount;
    public final View commentButton;
    public final TextView commentCount;

    public ItemUnderlineCommentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView icon,
            @NonNull TextView userName,
            @NonNull TextView content,
            @NonNull View likeButton,
            @NonNull ImageView likeIcon,
            @NonNull TextView likeCount,
            @NonNull View commentButton,
            @NonNull TextView commentCount) {
        this.rootView = rootView;
        this.icon = icon;
        this.userName = userName;
        this.content = content;
        this.likeButton = likeButton;
        this.likeIcon = likeIcon;
        this.likeCount = likeCount;
        this.commentButton = commentButton;
        this.commentCount = commentCount;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent supplies the root's layout params. Attaching stays false because RecyclerView adds
     * item views itself and rejects views that already have a parent.
     */
    @NonNull
    public static ItemUnderlineCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // Not attached to parent; the adapter adds the root.
        View root = inflater.inflate(R.layout.item_underline_comment, parent, false);
        // Each lookup throws on the first view that is missing, naming it by id.
        return new ItemUnderlineCommentBinding(
                (ConstraintLayout) root,
                ViewBindings.requireChildViewById(root, R.id.icon),
                ViewBindings.requireChildViewById(root, R.id.user_name),
                ViewBindings.requireChildViewById(root, R.id.content),
                ViewBindings.requireChildViewById(root, R.id.like_button),
                ViewBindings.requireChildViewById(root, R.id.like_icon),
                ViewBindings.requireChildViewById(root, R.id.like_count),
                ViewBindings.requireChildViewById(root, R.id.comment_button),
                ViewBindings.requireChildViewById(root, R.id.comment_count));
    }

}
