package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.ErrorBinding;
import app.ui.binding.SkeletonBinding;

/**
 * Binding for fragment_article; ArticleFragment builds it after its own lookups. skeleton is the
 * item_preview include.
 */
public final class FragmentArticleBinding {

    /**
     * The field is named root, not rootView as in the other bindings. getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout root;
    public final TextView author;
    public final TextView content;
    public final ImageView header;
    /**
     * skeleton is a binding of its own, not a view. Its views are reached through it.
     */
    public final SkeletonBinding skeleton;
    public final ConstraintLayout contentLayout;
    public final TextView title;

    /**
     * Every argument must be non-null, including the item_preview include's binding.
     */
    public FragmentArticleBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView author,
            @NonNull TextView content,
            @NonNull ImageView header,
            @NonNull SkeletonBinding skeleton,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ErrorBinding error,
            @NonNull TextView title) {
        this.root = root;
        this.author = author;
        this.content = content;
        this.header = header;
        this.skeleton = skeleton;
        this.contentLayout = contentLayout;
        this.title = title;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

}
