/*
 * Holds typed references to the views of the activity_share_article layout. inflate inflates the
 * layout without a parent, resolves each id in turn and hands the views to the constructor, which
 * only stores them in final fields; getRoot returns the root that inflate cast.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import views.ViewBindings;

import com.elderex.reader.R;
import com.google.android.material.chip.ChipGroup;

/**
 * Binding for activity_share_article: the article card that is saved as an image (with its colour
 * layer background, corner shape and app badge icon holding cover) and the colour chips.
 */
public final class ActivityShareArticleBinding {

    @NonNull
    public final ConstraintLayout rootView;
    public final CardView cardView;
    public final View background;
    public final ImageView shape;
    /**
     * content and articleContent are both TextViews, from the ids content and article_content;
     * inflate must keep them in this order, or each text lands in the other view.
     */
    public final TextView content;
    public final TextView author2;
    public final TextView articleContent;
    public final CardView icon;
    public final ImageView cover;
    public final ChipGroup chipGroup;
    /**
     * Typed as a plain View, so any view class under button_save or button_share is accepted, and
     * only View methods such as click listeners are reachable without a cast.
     */
    public final View buttonSave;
    public final View buttonShare;

    /**
     * Only assigns the arguments; the non-null marks hold because inflate fails before calling
     * this if a view is missing.
     */
    public ActivityShareArticleBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CardView cardView,
            @NonNull View background,
            @NonNull ImageView shape,
            @NonNull TextView content,
            @NonNull TextView author2,
            @NonNull TextView articleContent,
            @NonNull CardView icon,
            @NonNull ImageView cover,
            @NonNull ChipGroup chipGroup,
            @NonNull View buttonSave,
            @NonNull View buttonShare) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.background = background;
        this.shape = shape;
        this.content = content;
        this.author2 = author2;
        this.articleContent = articleContent;
        this.icon = icon;
        this.cover = cover;
        this.chipGroup = chipGroup;
        this.buttonSave = buttonSave;
        this.buttonShare = buttonShare;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root is cast to ConstraintLayout and each lookup to its parameter's type, so a layout
     * change that alters a view's class shows up as a ClassCastException here, before any field is
     * used.
     */
    @NonNull
    public static ActivityShareArticleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the activity sets the root as its content view.
        View root = inflater.inflate(R.layout.activity_share_article, null, false);
        // Each lookup throws on the first view that is missing, naming it by id.
        return new ActivityShareArticleBinding(
                (ConstraintLayout) root,
                ViewBindings.requireChildViewById(root, R.id.cardView),
                ViewBindings.requireChildViewById(root, R.id.background),
                ViewBindings.requireChildViewById(root, R.id.shape),
                ViewBindings.requireChildViewById(root, R.id.content),
                ViewBindings.requireChildViewById(root, R.id.author2),
                ViewBindings.requireChildViewById(root, R.id.article_content),
                ViewBindings.requireChildViewById(root, R.id.icon),
                ViewBindings.requireChildViewById(root, R.id.cover),
                ViewBindings.requireChildViewById(root, R.id.chipGroup),
                ViewBindings.requireChildViewById(root, R.id.button_save),
                ViewBindings.requireChildViewById(root, R.id.button_share));
    }

}
