package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Pager screen binding for two layouts; check variant before casting cardView, panelFour or pager.
 */
public final class PagerBinding {

    // Tells which of the layouts sharing this class was bound.
    public final int variant;
    @NonNull
    public final ConstraintLayout rootView;
    public final ImageView iconFirst;
    public final ImageView iconSecond;
    public final ImageView iconThird;
    public final View cardView;
    public final View contentRoot;
    public final LinearLayout tabRow;
    public final ViewGroup panelOne;
    public final ViewGroup panelTwo;
    public final ViewGroup panelThree;
    public final View panelFour;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerText;
    public final View pager;
    // Names FavoriteArticleDialog and its listeners use: the like icon and the panel around it,
    // the refresh panel (shareIcon), its spinner (favoritesIcon) and the root.
    public final ImageView likeIcon;
    public final View favoritesPanel;
    public final View shareIcon;
    public final View favoritesIcon;
    public final View root;

    /**
     * Variant 0: cardView is an ImageView, panelFour a LinearLayout and pager a ViewPager2.
     */
    public PagerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView iconFirst,
            @NonNull ImageView iconSecond,
            @NonNull ImageView iconThird,
            @NonNull ImageView cardView,
            @NonNull ConstraintLayout contentRoot,
            @NonNull LinearLayout tabRow,
            @NonNull LinearLayout panelOne,
            @NonNull LinearLayout panelTwo,
            @NonNull LinearLayout panelThree,
            @NonNull LinearLayout panelFour,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView footerText,
            @NonNull ViewPager2 pager) {
        this.variant = 0;
        this.rootView = rootView;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.cardView = cardView;
        this.contentRoot = contentRoot;
        this.tabRow = tabRow;
        this.panelOne = panelOne;
        this.panelTwo = panelTwo;
        this.panelThree = panelThree;
        this.panelFour = panelFour;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.pager = pager;
        this.likeIcon = iconThird;
        this.favoritesPanel = panelTwo;
        this.shareIcon = panelThree;
        this.favoritesIcon = panelFour;
        this.root = rootView;
    }

    /**
     * Variant 1: cardView is a CardView, panels one to three are FrameLayouts, panelFour a
     * ProgressBar and pager a plain View.
     */
    public PagerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView titleText,
            @NonNull View contentRoot,
            @NonNull CardView cardView,
            @NonNull TextView subtitleText,
            @NonNull ImageView iconFirst,
            @NonNull ImageView iconSecond,
            @NonNull ImageView iconThird,
            @NonNull FrameLayout panelOne,
            @NonNull FrameLayout panelTwo,
            @NonNull FrameLayout panelThree,
            @NonNull LinearLayout tabRow,
            @NonNull ProgressBar panelFour,
            @NonNull TextView footerText,
            @NonNull View pager) {
        this.variant = 1;
        this.rootView = rootView;
        this.titleText = titleText;
        this.contentRoot = contentRoot;
        this.cardView = cardView;
        this.subtitleText = subtitleText;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.panelOne = panelOne;
        this.panelTwo = panelTwo;
        this.panelThree = panelThree;
        this.tabRow = tabRow;
        this.panelFour = panelFour;
        this.footerText = footerText;
        this.pager = pager;
        this.likeIcon = iconThird;
        this.favoritesPanel = panelTwo;
        this.shareIcon = panelThree;
        this.favoritesIcon = panelFour;
        this.root = rootView;
    }

}
