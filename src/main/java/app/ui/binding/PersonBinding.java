package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.elderex.reader.R;
import com.elderex.reader.myViews.scroll.myNestScrollView;

/**
 * Binding for fragment_person, the "me" tab. rootView is the Snackbar anchor and loadingView the
 * random-favourite spinner.
 */
public final class PersonBinding {

    @NonNull
    public final ConstraintLayout rootView;
    public final myNestScrollView scrollView;
    public final ConstraintLayout layoutPerson;
    public final ImageView icon;
    public final ImageView icon2;
    public final TextView name;
    public final TextView name2;
    public final TextView textDay;
    public final TextView numberReaded;
    public final TextView numberIdeas;
    public final TextView numberRecord;
    public final TextView numberFavorite;
    public final View divider1;
    public final View divider2;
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

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the fragment returns the root from onCreateView.
        View root = inflater.inflate(R.layout.fragment_person, null, false);
        // Each lookup throws on the first view that is missing, naming it by id.
        myNestScrollView scrollView = required(root, R.id.scrollView);
        ConstraintLayout layoutPerson = required(root, R.id.layout_person);
        ImageView icon = required(root, R.id.icon);
        ImageView icon2 = required(root, R.id.icon2);
        TextView name = required(root, R.id.name);
        TextView name2 = required(root, R.id.name2);
        TextView textDay = required(root, R.id.text_day);
        TextView numberReaded = required(root, R.id.number_readed);
        TextView numberIdeas = required(root, R.id.number_ideas);
        TextView numberRecord = required(root, R.id.number_record);
        TextView numberFavorite = required(root, R.id.number_favorite);
        View divider1 = required(root, R.id.divider1);
        View divider2 = required(root, R.id.divider2);
        View buttonEmail = required(root, R.id.button_email);
        View viewNotify = required(root, R.id.view_notify);
        View buttonSetting = required(root, R.id.button_setting);
        View itemFavorite = required(root, R.id.item_favorite);
        View itemRandom = required(root, R.id.item_random);
        ProgressBar loadingView = required(root, R.id.loadingView);
        View itemHasReaded = required(root, R.id.item_has_readed);
        View itemBrowseHistory = required(root, R.id.item_browse_history);
        View itemIdeas = required(root, R.id.item_ideas);
        View itemPicker = required(root, R.id.item_picker);
        View itemAuthor = required(root, R.id.item_author);
        View itemCreate = required(root, R.id.item_create);
        View itemAnalysis = required(root, R.id.item_analysis);
        View itemHelp = required(root, R.id.item_help);
        View itemWechat = required(root, R.id.item_wechat);
        View itemApps = required(root, R.id.item_apps);
        View itemAbout = required(root, R.id.item_about);
        return new PersonBinding((ConstraintLayout) root,
                scrollView, layoutPerson, icon, icon2, name, name2, textDay,
                numberReaded, numberIdeas, numberRecord, numberFavorite, divider1,
                divider2, buttonEmail, viewNotify, buttonSetting, itemFavorite,
                itemRandom, loadingView, itemHasReaded, itemBrowseHistory, itemIdeas,
                itemPicker, itemAuthor, itemCreate, itemAnalysis, itemHelp, itemWechat,
                itemApps, itemAbout);
    }

    @NonNull
    private static <T extends View> T required(@NonNull View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return view;
    }

}
