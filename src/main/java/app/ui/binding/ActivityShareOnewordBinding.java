/*
 * Holds typed references to the views of one of three layouts in a single class, tagged by variant
 * 0, 1 or 2. Each of the three constructors fills only the fields its layout has and sets every
 * other field to null, so a caller must check variant before touching or casting a field. Only
 * variant 2 has a factory here: inflate inflates the layout, looks up its eleven child views by id
 * and passes them to the third constructor. Variants 0 and 1 are built by handing already-found
 * views straight to their constructors. getRoot returns the ConstraintLayout root in every
 * variant.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import views.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elderex.reader.R;
import com.skydoves.androidveil.VeilLayout;

/**
 * Binding for activity_share_oneword (variant 2, built by inflate) and two other layouts; most
 * fields are typed View because each variant puts different widgets in them.
 */
public final class ActivityShareOnewordBinding {

    // Tells which of the layouts sharing this class was bound.
    public final int variant;
    /**
     * Non-null in every variant and the only view getRoot exposes; inflate casts the inflated root
     * to this type, so that layout's top element must be a ConstraintLayout or a
     * ClassCastException follows.
     */
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * The fields from titleText to veilView are filled by the variant 0 and 1 constructors and are
     * null in variant 2, except cardView, which all three variants fill.
     */
    public final TextView titleText;
    public final View divider;
    public final ImageView coverImage;
    public final TextView authorText;
    public final ImageView shareIcon;
    public final TextView statusText;
    public final TextView ratingText;
    public final TextView countText;
    public final ImageView favoriteIcon;
    public final ImageView downloadIcon;
    public final ImageView moreIcon;
    /**
     * A Chip in variant 1 and a ConstraintLayout in variant 0, so it can only be cast after
     * checking variant.
     */
    public final View chipFirst;
    /**
     * A FloatingActionButton in variant 1 and a ConstraintLayout in variant 0.
     */
    public final View containerView;
    /**
     * A CardView in variant 1 and a TextView in variant 0.
     */
    public final View chipSecond;
    /**
     * A ChipGroup in variant 1 and a TextView in variant 0.
     */
    public final View chipGroupView;
    /**
     * A HorizontalScrollView in variant 1 and a TextView in variant 0.
     */
    public final View labelView;
    /**
     * A CardView in variants 1 and 2 but a TextView in variant 0; with rootView, the only field
     * set in all three variants.
     */
    public final View cardView;
    /**
     * An ImageView in variant 1 and an untyped View in variant 0.
     */
    public final View footerView;
    /**
     * An ImageView in variant 1 and a ProgressBar in variant 0.
     */
    public final View tagScroll;
    /**
     * An ImageView in variant 1 and a RecyclerView in variant 0.
     */
    public final View listView;
    /**
     * A Chip in variant 1 and a NestedScrollView in variant 0.
     */
    public final View scrollView;
    /**
     * A Chip in variant 1 and a VeilLayout in variant 0.
     */
    public final View veilView;
    // The share-oneword card views under the names shareOnewordActivity uses; only variant 2
    // (built by inflate) fills them, the other variants leave them null.
    public final TextView content2;
    public final TextView author2;
    public final ImageView shape;
    public final ImageView shape1;
    public final ImageView shape2;
    /**
     * Accepts any View; icon holds a CardView and chipGroup a ChipGroup, both widened to View, so
     * callers cast them before using card or chip methods.
     */
    public final View background;
    public final View icon;
    public final View chipGroup;
    /**
     * An ImageView and a FloatingActionButton respectively, widened to View.
     */
    public final View buttonBack;
    public final View buttonShare;

    /**
     * Variant 1 takes the root plus 22 views in an order unlike the field order, so callers must
     * follow this parameter list; its parameter types show what each View field really holds in
     * this variant.
     */
    public ActivityShareOnewordBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView titleText,
            @NonNull View divider,
            @NonNull Chip chipFirst,
            @NonNull ImageView coverImage,
            @NonNull FloatingActionButton containerView,
            @NonNull CardView chipSecond,
            @NonNull ChipGroup chipGroupView,
            @NonNull TextView authorText,
            @NonNull TextView statusText,
            @NonNull TextView ratingText,
            @NonNull ImageView shareIcon,
            @NonNull HorizontalScrollView labelView,
            @NonNull CardView cardView,
            @NonNull ImageView favoriteIcon,
            @NonNull ImageView downloadIcon,
            @NonNull ImageView moreIcon,
            @NonNull ImageView footerView,
            @NonNull ImageView tagScroll,
            @NonNull ImageView listView,
            @NonNull TextView countText,
            @NonNull Chip scrollView,
            @NonNull Chip veilView) {
        this.variant = 1;
        this.rootView = rootView;
        this.titleText = titleText;
        this.divider = divider;
        this.chipFirst = chipFirst;
        this.coverImage = coverImage;
        this.containerView = containerView;
        this.chipSecond = chipSecond;
        this.chipGroupView = chipGroupView;
        this.authorText = authorText;
        this.statusText = statusText;
        this.ratingText = ratingText;
        this.shareIcon = shareIcon;
        this.labelView = labelView;
        this.cardView = cardView;
        this.favoriteIcon = favoriteIcon;
        this.downloadIcon = downloadIcon;
        this.moreIcon = moreIcon;
        this.footerView = footerView;
        this.tagScroll = tagScroll;
        this.listView = listView;
        this.countText = countText;
        this.scrollView = scrollView;
        this.veilView = veilView;
        // The ten variant 2 fields have no counterpart in this layout.
        this.content2 = null;
        this.author2 = null;
        this.shape = null;
        this.shape1 = null;
        this.shape2 = null;
        this.background = null;
        this.icon = null;
        this.chipGroup = null;
        this.buttonBack = null;
        this.buttonShare = null;
    }

    /**
     * Variant 0 fills the same fields as variant 1 with different widget types; for example
     * listView is a RecyclerView here but an ImageView there, so code shared by both can only
     * treat these fields as plain View.
     */
    public ActivityShareOnewordBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView titleText,
            @NonNull View divider,
            @NonNull ImageView coverImage,
            @NonNull TextView authorText,
            @NonNull ImageView shareIcon,
            @NonNull TextView statusText,
            @NonNull TextView ratingText,
            @NonNull TextView countText,
            @NonNull ImageView favoriteIcon,
            @NonNull ImageView downloadIcon,
            @NonNull ImageView moreIcon,
            @NonNull ConstraintLayout chipFirst,
            @NonNull TextView chipSecond,
            @NonNull TextView chipGroupView,
            @NonNull ProgressBar tagScroll,
            @NonNull RecyclerView listView,
            @NonNull NestedScrollView scrollView,
            @NonNull TextView labelView,
            @NonNull TextView cardView,
            @NonNull ConstraintLayout containerView,
            @NonNull VeilLayout veilView,
            @NonNull View footerView) {
        this.variant = 0;
        this.rootView = rootView;
        this.titleText = titleText;
        this.divider = divider;
        this.coverImage = coverImage;
        this.authorText = authorText;
        this.shareIcon = shareIcon;
        this.statusText = statusText;
        this.ratingText = ratingText;
        this.countText = countText;
        this.favoriteIcon = favoriteIcon;
        this.downloadIcon = downloadIcon;
        this.moreIcon = moreIcon;
        this.chipFirst = chipFirst;
        this.chipSecond = chipSecond;
        this.chipGroupView = chipGroupView;
        this.tagScroll = tagScroll;
        this.listView = listView;
        this.scrollView = scrollView;
        this.labelView = labelView;
        this.cardView = cardView;
        this.containerView = containerView;
        this.veilView = veilView;
        this.footerView = footerView;
        // As in variant 1, the ten variant 2 fields are null.
        this.content2 = null;
        this.author2 = null;
        this.shape = null;
        this.shape1 = null;
        this.shape2 = null;
        this.background = null;
        this.icon = null;
        this.chipGroup = null;
        this.buttonBack = null;
        this.buttonShare = null;
    }

    /**
     * Variant 2: activity_share_oneword, the quote card saved as an image, with its colour layer
     * (background), corner shape, quote mark (shape1), badge (icon holding shape2) and the colour
     * chips.
     */
    public ActivityShareOnewordBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView buttonBack,
            @NonNull CardView cardView,
            @NonNull View background,
            @NonNull ImageView shape,
            @NonNull ImageView shape1,
            @NonNull TextView content2,
            @NonNull TextView author2,
            @NonNull CardView icon,
            @NonNull ImageView shape2,
            @NonNull ChipGroup chipGroup,
            @NonNull FloatingActionButton buttonShare) {
        this.variant = 2;
        this.rootView = rootView;
        this.content2 = content2;
        this.author2 = author2;
        this.shape = shape;
        this.shape1 = shape1;
        this.shape2 = shape2;
        this.background = background;
        this.icon = icon;
        this.chipGroup = chipGroup;
        this.buttonBack = buttonBack;
        this.buttonShare = buttonShare;
        this.cardView = cardView;
        // The other variants' fields stay null.
        this.titleText = null;
        this.authorText = null;
        this.coverImage = null;
        this.shareIcon = null;
        this.favoriteIcon = null;
        this.chipSecond = null;
        this.chipGroupView = null;
        this.containerView = null;
        this.downloadIcon = null;
        this.footerView = null;
        this.divider = null;
        this.statusText = null;
        this.ratingText = null;
        this.countText = null;
        this.moreIcon = null;
        this.chipFirst = null;
        this.labelView = null;
        this.tagScroll = null;
        this.listView = null;
        this.scrollView = null;
        this.veilView = null;
    }

    /**
     * Unlike most fields, never null in any variant.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Builds only variant 2; the arguments follow that constructor's parameter order, which
     * differs from the field order.
     */
    @NonNull
    public static ActivityShareOnewordBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the activity sets the root as its content view.
        View root = inflater.inflate(R.layout.activity_share_oneword, null, false);
        // Each lookup throws on the first view that is missing, naming it by id.
        return new ActivityShareOnewordBinding(
                (ConstraintLayout) root,
                ViewBindings.requireChildViewById(root, R.id.button_back),
                ViewBindings.requireChildViewById(root, R.id.cardView),
                ViewBindings.requireChildViewById(root, R.id.background),
                ViewBindings.requireChildViewById(root, R.id.shape),
                ViewBindings.requireChildViewById(root, R.id.shape1),
                ViewBindings.requireChildViewById(root, R.id.content2),
                ViewBindings.requireChildViewById(root, R.id.author2),
                ViewBindings.requireChildViewById(root, R.id.icon),
                ViewBindings.requireChildViewById(root, R.id.shape2),
                ViewBindings.requireChildViewById(root, R.id.chipGroup),
                ViewBindings.requireChildViewById(root, R.id.button_share));
    }

}
