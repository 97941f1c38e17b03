package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.skydoves.androidveil.VeilLayout;

/**
 * Binding for activity_author_details; authorDetailsActivity looks the views up itself. The
 * callbacks read several views under a second name (markButton, descText, detailsText, nameText,
 * avatarImage, errorLayout, rootLayout); loadingView is the header spinner, which the layout
 * declares as a ContentLoadingProgressBar so it can be shown and hidden.
 */
public final class ActivityAuthorDetailsBinding {

    @NonNull
    public final ConstraintLayout rootView;
    public final MaterialButton buttonMark;
    public final TextView des;
    public final TextView name;
    public final ProgressBar progressBar;
    // The same views under the names the callbacks use.
    public final ConstraintLayout rootLayout;
    public final MaterialButton markButton;
    public final TextView descText;
    public final TextView detailsText;
    public final TextView nameText;
    public final ImageView avatarImage;
    public final ErrorBinding errorLayout;
    public final ContentLoadingProgressBar loadingView;

    public ActivityAuthorDetailsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton buttonMark,
            @NonNull TextView des,
            @NonNull TextView details,
            @NonNull ImageView icon,
            @NonNull ErrorBinding layoutError,
            @NonNull TextView name,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView titleArticles,
            @NonNull VeilLayout veilLayout,
            @NonNull View viewSplitMore4) {
        this.rootView = rootView;
        this.buttonMark = buttonMark;
        this.des = des;
        this.name = name;
        this.progressBar = progressBar;
        this.rootLayout = rootView;
        this.markButton = buttonMark;
        this.descText = des;
        this.detailsText = details;
        this.nameText = name;
        this.avatarImage = icon;
        this.errorLayout = layoutError;
        // Throws if the layout's progressBar is a plain ProgressBar.
        this.loadingView = (ContentLoadingProgressBar) progressBar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
