package app.ui.binding;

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

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.skydoves.androidveil.VeilLayout;

/**
 * Detail screen binding for two layouts; most fields are typed View because each variant puts
 * different widgets in them.
 */
public final class DetailBinding {

    // Tells which of the layouts sharing this class was bound.
    public final int variant;
    @NonNull
    public final ConstraintLayout rootView;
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
    public final View chipFirst;
    public final View containerView;
    public final View chipSecond;
    public final View chipGroupView;
    public final View labelView;
    public final View cardView;
    public final View footerView;
    public final View tagScroll;
    public final View listView;
    public final View scrollView;
    public final View veilView;

    /**
     * Variant 1: chipSecond and cardView are CardViews, footerView, tagScroll and listView are
     * ImageViews, and scrollView and veilView are Chips.
     */
    public DetailBinding(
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
    }

    /**
     * Variant 0: tagScroll is a ProgressBar, listView a RecyclerView, scrollView a
     * NestedScrollView and veilView a VeilLayout, so field names match only this variant.
     */
    public DetailBinding(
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
    }

}
