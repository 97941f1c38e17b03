/*
 * One class holds the views of two layouts. Each constructor fills the same final fields from its
 * own parameter list and sets variant to 0 or 1, and variant is the only record of which types the
 * fields hold. Fields whose types differ between the variants are declared as a common supertype
 * such as View or ViewGroup, so callers downcast only after checking variant. Parameter names do
 * not match the fields: in both constructors footerText becomes title, titleText becomes author
 * and contentRoot becomes buttonRead.
 */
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
 * Binding for dialog_favorite_article, the random favourite card (variant 1, built by
 * FavoriteArticleDialog); check variant before casting cardView, progressBar or view4.
 */
public final class DialogFavoriteArticleBinding {

    // Tells which of the layouts sharing this class was bound.
    public final int variant;
    /**
     * The same ConstraintLayout parameter in both variants.
     */
    @NonNull
    public final ConstraintLayout rootView;
    public final ImageView header;
    public final ImageView icRefresh;
    public final ImageView imgLike;
    /**
     * For example, casting this to CardView when variant is 0 throws a ClassCastException, because
     * that constructor stores an ImageView here.
     */
    public final View cardView;
    /**
     * A ConstraintLayout in variant 0; in variant 1 it may be any View.
     */
    public final View buttonRead;
    public final LinearLayout layoutButtons;
    /**
     * Declared as ViewGroup because variant 0 passes LinearLayouts and variant 1 passes
     * FrameLayouts for all three items.
     */
    public final ViewGroup itemClose;
    public final ViewGroup itemLike;
    public final ViewGroup itemRefresh;
    public final View progressBar;
    public final TextView author;
    public final TextView extraInfo;
    public final TextView title;
    public final View view4;

    /**
     * Variant 0: cardView is an ImageView, progressBar a LinearLayout and view4 a ViewPager2.
     */
    public DialogFavoriteArticleBinding(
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
        // Each final field must be assigned in both constructors, so a new field needs an
        // assignment in each of them or the class does not compile.
        this.variant = 0;
        this.rootView = rootView;
        this.header = iconFirst;
        this.icRefresh = iconSecond;
        this.imgLike = iconThird;
        this.cardView = cardView;
        this.buttonRead = contentRoot;
        this.layoutButtons = tabRow;
        this.itemClose = panelOne;
        this.itemLike = panelTwo;
        this.itemRefresh = panelThree;
        this.progressBar = panelFour;
        this.author = titleText;
        this.extraInfo = subtitleText;
        this.title = footerText;
        this.view4 = pager;
    }

    /**
     * Variant 1: cardView is a CardView, itemClose, itemLike and itemRefresh are FrameLayouts,
     * progressBar a ProgressBar and view4 a plain View.
     */
    public DialogFavoriteArticleBinding(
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
        // Arguments are matched by position, and the two parameter lists order their types
        // differently. For example, a call whose second argument is an ImageView can only reach
        // the variant-0 constructor, while a TextView there selects this one.
        this.variant = 1;
        this.rootView = rootView;
        this.author = titleText;
        this.buttonRead = contentRoot;
        this.cardView = cardView;
        this.extraInfo = subtitleText;
        this.header = iconFirst;
        this.icRefresh = iconSecond;
        this.imgLike = iconThird;
        this.itemClose = panelOne;
        this.itemLike = panelTwo;
        this.itemRefresh = panelThree;
        this.layoutButtons = tabRow;
        this.progressBar = panelFour;
        // As in variant 0, footerText becomes title and titleText becomes author.
        this.title = footerText;
        this.view4 = pager;
    }

}
