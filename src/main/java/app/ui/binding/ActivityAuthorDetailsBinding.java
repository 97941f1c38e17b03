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
 * callbacks read some views under names of their own (detailsText, avatarImage, errorLayout);
 * loadingView is the header spinner, which the layout declares as a ContentLoadingProgressBar so
 * it can be shown and hidden.
 */
public final class ActivityAuthorDetailsBinding {

    /**
     * Fields are final and set once here; this class never inflates or looks views up.
     */
    @NonNull
    public final ConstraintLayout rootView;
    public final MaterialButton buttonMark;
    public final TextView des;
    public final TextView name;
    public final ProgressBar progressBar;
    /**
     * detailsText and avatarImage hold the details and icon views passed in.
     */
    public final TextView detailsText;
    public final ImageView avatarImage;
    public final ErrorBinding errorLayout;
    /**
     * The same object as progressBar, held under the ContentLoadingProgressBar type.
     */
    public final ContentLoadingProgressBar loadingView;

    /**
     * recyclerView, titleArticles, veilLayout and viewSplitMore4 are accepted but not stored; the
     * activity finds those views itself.
     */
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
        this.detailsText = details;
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
