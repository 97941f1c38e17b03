/*
 * Holds typed references to the views of the activity_article layout, so screen code reaches them
 * as fields instead of looking them up each time. inflate is the way in: it inflates the layout,
 * resolves every id, wraps the welcome area in a ContainerBinding and passes all of it to the
 * constructor, which only stores the references. Every field is final and set once, so a binding
 * always describes the one view tree it was built from; inflating again yields a new tree and a
 * new binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import views.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding.ContainerBinding;

import com.elderex.reader.R;
import com.elderex.reader.myViews.scroll.myNestScrollView;
import com.elderex.reader.myViews.text.textviewArticle;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.skydoves.androidveil.VeilLayout;

/**
 * Binding for activity_article, the home screen: the reading page inside veilLayout, the pager of
 * the other tabs and the bottom navigation. itemCommentLastest is the "latest ideas" heading,
 * hidden when the article has no ideas left.
 */
public final class ActivityArticleBinding {

    /**
     * The layout's top view, typed by the cast in inflate; getRoot returns this same object.
     */
    @NonNull
    public final ConstraintLayout rootView;
    public final ViewPager2 viewPager;
    public final VeilLayout veilLayout;
    public final SmartRefreshLayout refreshLayout;
    public final MaterialHeader materialheader;
    public final myNestScrollView scrollview;
    /**
     * Typed as a plain View, so only View methods are reachable on it without a cast; the same
     * holds for articleEnd and the three bottom buttons.
     */
    public final View layoutLinear;
    public final ImageView header;
    public final TextView title;
    public final ImageView icon;
    public final TextView author;
    public final textviewArticle content;
    public final View articleEnd;
    public final MaterialButton buttonFavorite;
    public final View buttonComment;
    public final View buttonShare;
    public final View buttonRefreshBottom;
    public final View itemCommentLastest;
    public final RecyclerView recyclerView;
    public final ImageView articleImage;
    public final ExtendedFloatingActionButton scrollIndicator;
    public final BottomNavigationView navigationBar;
    /**
     * Built in inflate around the welcome_layout view rather than looked up as a plain field, so
     * the welcome area is reached through this nested binding.
     */
    public final ContainerBinding welcomeLayout;

    /**
     * Stores each argument in the field of the same name and checks nothing itself; the non-null
     * marks hold because inflate fails before calling this if any view is missing.
     */
    public ActivityArticleBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ViewPager2 viewPager,
            @NonNull VeilLayout veilLayout,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull MaterialHeader materialheader,
            @NonNull myNestScrollView scrollview,
            @NonNull View layoutLinear,
            @NonNull ImageView header,
            @NonNull TextView title,
            @NonNull ImageView icon,
            @NonNull TextView author,
            @NonNull textviewArticle content,
            @NonNull View articleEnd,
            @NonNull MaterialButton buttonFavorite,
            @NonNull View buttonComment,
            @NonNull View buttonShare,
            @NonNull View buttonRefreshBottom,
            @NonNull View itemCommentLastest,
            @NonNull RecyclerView recyclerView,
            @NonNull ImageView articleImage,
            @NonNull ExtendedFloatingActionButton scrollIndicator,
            @NonNull BottomNavigationView navigationBar,
            @NonNull ContainerBinding welcomeLayout) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.veilLayout = veilLayout;
        this.refreshLayout = refreshLayout;
        this.materialheader = materialheader;
        this.scrollview = scrollview;
        this.layoutLinear = layoutLinear;
        this.header = header;
        this.title = title;
        this.icon = icon;
        this.author = author;
        this.content = content;
        this.articleEnd = articleEnd;
        this.buttonFavorite = buttonFavorite;
        this.buttonComment = buttonComment;
        this.buttonShare = buttonShare;
        this.buttonRefreshBottom = buttonRefreshBottom;
        this.itemCommentLastest = itemCommentLastest;
        this.recyclerView = recyclerView;
        this.articleImage = articleImage;
        this.scrollIndicator = scrollIndicator;
        this.navigationBar = navigationBar;
        this.welcomeLayout = welcomeLayout;
    }

    /**
     * Returns the root stored at construction, the view inflate cast from the inflated layout.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * All lookups run before the constructor, so a binding is never returned partly filled: any
     * missing view aborts inflate with an exception.
     */
    @NonNull
    public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the activity sets the root as its content view.
        View root = inflater.inflate(R.layout.activity_article, null, false);
        // Each lookup throws on the first view that is missing, naming it by id.
        ConstraintLayout welcomeRoot = ViewBindings.requireChildViewById(root, R.id.welcome_layout);
        // Arguments must follow the constructor's parameter order. Several share a type (title and
        // author are TextViews; header, icon and articleImage are ImageViews; the three bottom
        // buttons are plain Views), so swapping two lookups still compiles but binds the wrong
        // view. Each lookup's result is cast to its parameter's type, so a layout view of another
        // class throws a ClassCastException here. The welcome view is passed as both of
        // ContainerBinding's first two arguments, with 0 as the last.
        return new ActivityArticleBinding(
                (ConstraintLayout) root,
                ViewBindings.requireChildViewById(root, R.id.view_pager),
                ViewBindings.requireChildViewById(root, R.id.veilLayout),
                ViewBindings.requireChildViewById(root, R.id.refreshLayout),
                ViewBindings.requireChildViewById(root, R.id.materialheader),
                ViewBindings.requireChildViewById(root, R.id.scrollview),
                ViewBindings.requireChildViewById(root, R.id.layout_linear),
                ViewBindings.requireChildViewById(root, R.id.header),
                ViewBindings.requireChildViewById(root, R.id.title),
                ViewBindings.requireChildViewById(root, R.id.icon),
                ViewBindings.requireChildViewById(root, R.id.author),
                ViewBindings.requireChildViewById(root, R.id.content),
                ViewBindings.requireChildViewById(root, R.id.article_end),
                ViewBindings.requireChildViewById(root, R.id.button_favorite),
                ViewBindings.requireChildViewById(root, R.id.button_comment),
                ViewBindings.requireChildViewById(root, R.id.button_share),
                ViewBindings.requireChildViewById(root, R.id.button_refresh_bottom),
                ViewBindings.requireChildViewById(root, R.id.item_comment_lastest),
                ViewBindings.requireChildViewById(root, R.id.recyclerView),
                ViewBindings.requireChildViewById(root, R.id.article_image),
                ViewBindings.requireChildViewById(root, R.id.scroll_indicator),
                ViewBindings.requireChildViewById(root, R.id.navigation_bar),
                new ContainerBinding(welcomeRoot, welcomeRoot, 0));
    }

}
