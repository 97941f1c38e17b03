/*
 * Inflates the person tab's layout and gathers its thirty-one views into one object: the top
 * layout, the scroll view, profile icons and names, four count labels, dividers and a long run of
 * menu items. The menu items are typed as plain View, so only View methods such as click listeners
 * are available on them without a cast. inflate performs every lookup in one pass and passes the
 * views to the constructor in declaration order; the constructor only stores them. Lookups go
 * through a ViewBindings helper from the views package, not the androidx one the other bindings
 * use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import views.ViewBindings;

import com.elderex.reader.R;
import com.elderex.reader.myViews.scroll.myNestScrollView;

/**
 * Binding for fragment_person, the "me" tab. rootView is the Snackbar anchor and loadingView the
 * random-favourite spinner.
 */
public final class PersonBinding {

    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Custom scroll view type; the lookup assigns to this type, so the layout's element with id
     * scrollView must be a myNestScrollView or a subclass.
     */
    public final myNestScrollView scrollView;
    public final ConstraintLayout layoutPerson;
    public final ImageView icon;
    public final ImageView icon2;
    /**
     * name and name2 are both TextView and icon and icon2 both ImageView, so the numbered fields
     * are easy to mix up; the lookup ties each to its own id.
     */
    public final TextView name;
    public final TextView name2;
    public final TextView textDay;
    public final TextView numberReaded;
    public final TextView numberIdeas;
    public final TextView numberRecord;
    public final TextView numberFavorite;
    /**
     * Declared as View, so the layout may use any view type for these; code needing a subclass
     * method must cast.
     */
    public final View divider1;
    public final View divider2;
    /**
     * buttonEmail, viewNotify and buttonSetting are also plain View, whatever their names suggest.
     */
    public final View buttonEmail;
    public final View viewNotify;
    public final View buttonSetting;
    public final View itemFavorite;
    public final View itemRandom;
    public final ProgressBar loadingView;
    public final View itemHasReaded;
    public final View itemBrowseHistory;
    public final View itemIdeas;
    public final View itemPicker;
    public final View itemAuthor;
    public final View itemCreate;
    public final View itemAnalysis;
    public final View itemHelp;
    public final View itemWechat;
    public final View itemApps;
    public final View itemAbout;

    /**
     * Thirty-one parameters in declaration order; many share the View type, so swapping two items
     * still compiles and binds the wrong row. The inflate method below passes them in this order.
     */
    public PersonBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull myNestScrollView scrollView,
            @NonNull ConstraintLayout layoutPerson,
            @NonNull ImageView icon,
            @NonNull ImageView icon2,
            @NonNull TextView name,
            @NonNull TextView name2,
            @NonNull TextView textDay,
            @NonNull TextView numberReaded,
            @NonNull TextView numberIdeas,
            @NonNull TextView numberRecord,
            @NonNull TextView numberFavorite,
            @NonNull View divider1,
            @NonNull View divider2,
            @NonNull View buttonEmail,
            @NonNull View viewNotify,
            @NonNull View buttonSetting,
            @NonNull View itemFavorite,
            @NonNull View itemRandom,
            @NonNull ProgressBar loadingView,
            @NonNull View itemHasReaded,
            @NonNull View itemBrowseHistory,
            @NonNull View itemIdeas,
            @NonNull View itemPicker,
            @NonNull View itemAuthor,
            @NonNull View itemCreate,
            @NonNull View itemAnalysis,
            @NonNull View itemHelp,
            @NonNull View itemWechat,
            @NonNull View itemApps,
            @NonNull View itemAbout) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.layoutPerson = layoutPerson;
        this.icon = icon;
        this.icon2 = icon2;
        this.name = name;
        this.name2 = name2;
        this.textDay = textDay;
        this.numberReaded = numberReaded;
        this.numberIdeas = numberIdeas;
        this.numberRecord = numberRecord;
        this.numberFavorite = numberFavorite;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.buttonEmail = buttonEmail;
        this.viewNotify = viewNotify;
        this.buttonSetting = buttonSetting;
        this.itemFavorite = itemFavorite;
        this.itemRandom = itemRandom;
        this.loadingView = loadingView;
        this.itemHasReaded = itemHasReaded;
        this.itemBrowseHistory = itemBrowseHistory;
        this.itemIdeas = itemIdeas;
        this.itemPicker = itemPicker;
        this.itemAuthor = itemAuthor;
        this.itemCreate = itemCreate;
        this.itemAnalysis = itemAnalysis;
        this.itemHelp = itemHelp;
        this.itemWechat = itemWechat;
        this.itemApps = itemApps;
        this.itemAbout = itemAbout;
    }

    /**
     * Returns the root inflated from fragment_person, which inflate casts to ConstraintLayout.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Takes only an inflater. Because there is no parent, the root's own layout_width and
     * layout_height attributes get no LayoutParams at inflation, and the container that later
     * receives the view decides its size.
     */
    @NonNull
    public static PersonBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the fragment returns the root from onCreateView.
        View root = inflater.inflate(R.layout.fragment_person, null, false);
        // Each lookup throws on the first view that is missing, naming it by id.
        myNestScrollView scrollView = ViewBindings.requireChildViewById(root, R.id.scrollView);
        // Ids are snake_case here while field names are camelCase, except that scrollView and
        // loadingView keep camelCase ids, so renames in the layout must follow each id exactly.
        ConstraintLayout layoutPerson = ViewBindings.requireChildViewById(root, R.id.layout_person);
        ImageView icon = ViewBindings.requireChildViewById(root, R.id.icon);
        ImageView icon2 = ViewBindings.requireChildViewById(root, R.id.icon2);
        TextView name = ViewBindings.requireChildViewById(root, R.id.name);
        TextView name2 = ViewBindings.requireChildViewById(root, R.id.name2);
        TextView textDay = ViewBindings.requireChildViewById(root, R.id.text_day);
        TextView numberReaded = ViewBindings.requireChildViewById(root, R.id.number_readed);
        TextView numberIdeas = ViewBindings.requireChildViewById(root, R.id.number_ideas);
        TextView numberRecord = ViewBindings.requireChildViewById(root, R.id.number_record);
        TextView numberFavorite = ViewBindings.requireChildViewById(root, R.id.number_favorite);
        View divider1 = ViewBindings.requireChildViewById(root, R.id.divider1);
        View divider2 = ViewBindings.requireChildViewById(root, R.id.divider2);
        View buttonEmail = ViewBindings.requireChildViewById(root, R.id.button_email);
        View viewNotify = ViewBindings.requireChildViewById(root, R.id.view_notify);
        View buttonSetting = ViewBindings.requireChildViewById(root, R.id.button_setting);
        View itemFavorite = ViewBindings.requireChildViewById(root, R.id.item_favorite);
        View itemRandom = ViewBindings.requireChildViewById(root, R.id.item_random);
        // Must be a ProgressBar or a subclass in the layout; a view of a different type fails the
        // assignment with a ClassCastException rather than a missing-view error.
        ProgressBar loadingView = ViewBindings.requireChildViewById(root, R.id.loadingView);
        View itemHasReaded = ViewBindings.requireChildViewById(root, R.id.item_has_readed);
        View itemBrowseHistory = ViewBindings.requireChildViewById(root, R.id.item_browse_history);
        View itemIdeas = ViewBindings.requireChildViewById(root, R.id.item_ideas);
        View itemPicker = ViewBindings.requireChildViewById(root, R.id.item_picker);
        View itemAuthor = ViewBindings.requireChildViewById(root, R.id.item_author);
        View itemCreate = ViewBindings.requireChildViewById(root, R.id.item_create);
        View itemAnalysis = ViewBindings.requireChildViewById(root, R.id.item_analysis);
        View itemHelp = ViewBindings.requireChildViewById(root, R.id.item_help);
        View itemWechat = ViewBindings.requireChildViewById(root, R.id.item_wechat);
        View itemApps = ViewBindings.requireChildViewById(root, R.id.item_apps);
        View itemAbout = ViewBindings.requireChildViewById(root, R.id.item_about);
        // The root is cast to ConstraintLayout, so fragment_person's top element must be one. The
        // arguments follow the constructor's order exactly, with loadingView between itemRandom
        // and itemHasReaded.
        return new PersonBinding((ConstraintLayout) root,
                scrollView, layoutPerson, icon, icon2, name, name2, textDay,
                numberReaded, numberIdeas, numberRecord, numberFavorite, divider1,
                divider2, buttonEmail, viewNotify, buttonSetting, itemFavorite,
                itemRandom, loadingView, itemHasReaded, itemBrowseHistory, itemIdeas,
                itemPicker, itemAuthor, itemCreate, itemAnalysis, itemHelp, itemWechat,
                itemApps, itemAbout);
    }

}
