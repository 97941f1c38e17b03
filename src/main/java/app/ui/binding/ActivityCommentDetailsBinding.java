/*
 * Holds the views of the comment details layout and builds them in inflate. inflate inflates the
 * layout with no parent, then looks up eleven child views by id in a fixed order inside a labelled
 * block. Before each lookup the id is stored in id, so a break on the first null result leaves id
 * naming the view that was not found. The code after the block turns that id into its resource
 * name for the thrown exception. Only when every lookup succeeds does it return a binding, with
 * the root cast to ConstraintLayout and all views passed to the constructor, which only stores
 * them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.elderex.reader.R;

/**
 * The comment details screen (activity_comment_details): the comment, its article card, its
 * counts and the replies.
 */
public final class ActivityCommentDetailsBinding {
    /**
     * The inflated layout root itself, which getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootView;
    public final ImageView icon;
    /**
     * Found under the id commentUser; icon, time and content likewise come from commentIcon,
     * commentTime and commentContent.
     */
    public final TextView userName;
    public final TextView time;
    public final TextView content;
    public final ImageView avatarArticle;
    public final TextView titleArticle;
    public final TextView contentArticle;
    public final TextView numberLike;
    public final TextView numberComment;
    public final RecyclerView recyclerView;
    /**
     * Typed as plain View, so the layout may give this id to a view of any type.
     */
    public final View emptyView;

    public ActivityCommentDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
                                         @NonNull TextView userName, @NonNull TextView time, @NonNull TextView content,
                                         @NonNull ImageView avatarArticle, @NonNull TextView titleArticle,
                                         @NonNull TextView contentArticle, @NonNull TextView numberLike,
                                         @NonNull TextView numberComment, @NonNull RecyclerView recyclerView,
                                         @NonNull View emptyView) {
        this.rootView = rootView;
        this.icon = icon;
        this.userName = userName;
        this.time = time;
        this.content = content;
        this.avatarArticle = avatarArticle;
        this.titleArticle = titleArticle;
        this.contentArticle = contentArticle;
        this.numberLike = numberLike;
        this.numberComment = numberComment;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCommentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root is returned unattached and the
        // caller decides where it goes.
        View root = inflater.inflate(R.layout.activity_comment_details, null, false);
        // Declared outside the block so the value assigned last is still readable after a break.
        int id;
        missingId:
        {
            id = R.id.commentIcon;
            // findChildViewById gives null when no descendant has the id, which takes the break. A
            // view with the id but of another type instead fails with a ClassCastException at this
            // assignment.
            ImageView icon = ViewBindings.findChildViewById(root, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.commentUser;
            TextView userName = ViewBindings.findChildViewById(root, id);
            if (userName == null) {
                break missingId;
            }
            id = R.id.commentTime;
            TextView time = ViewBindings.findChildViewById(root, id);
            if (time == null) {
                break missingId;
            }
            id = R.id.commentContent;
            TextView content = ViewBindings.findChildViewById(root, id);
            if (content == null) {
                break missingId;
            }
            id = R.id.avatarArticle;
            ImageView avatarArticle = ViewBindings.findChildViewById(root, id);
            if (avatarArticle == null) {
                break missingId;
            }
            id = R.id.titleArticle;
            TextView titleArticle = ViewBindings.findChildViewById(root, id);
            if (titleArticle == null) {
                break missingId;
            }
            id = R.id.contentArticle;
            TextView contentArticle = ViewBindings.findChildViewById(root, id);
            if (contentArticle == null) {
                break missingId;
            }
            id = R.id.numberLike;
            TextView numberLike = ViewBindings.findChildViewById(root, id);
            if (numberLike == null) {
                break missingId;
            }
            id = R.id.numberComment;
            TextView numberComment = ViewBindings.findChildViewById(root, id);
            if (numberComment == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.emptyView;
            View emptyView = ViewBindings.findChildViewById(root, id);
            if (emptyView == null) {
                break missingId;
            }
            // Throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new ActivityCommentDetailsBinding((ConstraintLayout) root, icon, userName, time, content, avatarArticle,
                    titleArticle, contentArticle, numberLike, numberComment, recyclerView, emptyView);
        }
        // Reached only through a break. For example, if commentIcon and commentUser are found but
        // commentTime is absent, id holds R.id.commentTime here, and the message names that
        // resource.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
