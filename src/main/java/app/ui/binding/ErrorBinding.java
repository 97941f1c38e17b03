/*
 * Binds three error-state style layouts into one class tagged by variant. retryButton, imageView,
 * container and subtitleText are typed View because each constructor passes a different widget for
 * them, and only titleText is a TextView in every variant. bind looks up button_retry, imageView,
 * title_error and title_error_sub in that order, and on the first miss throws NullPointerException
 * naming that id. In the variant 2 binding built by bind, container is the root view itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.elderex.reader.R;

/**
 * Error-state binding for three layouts: bind builds variant 2 from layout_error_state;
 * settingActivity builds variant 0 and underline.OnewordFragment variant 1 themselves.
 */
public final class ErrorBinding {

    // Tells which of the layouts sharing this class was bound.
    public final int variant;
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * A MaterialButton in variant 2, any View in variant 1 and a Switch in variant 0.
     */
    public final View retryButton;
    /**
     * An ImageView in variants 0 and 2, any View in variant 1.
     */
    public final View imageView;
    /**
     * A ConstraintLayout in variants 0 and 2 and a TextView in variant 1.
     */
    public final View container;
    public final TextView titleText;
    /**
     * A TextView in variant 2, a CardView in variant 1 and a Switch in variant 0.
     */
    public final View subtitleText;

    public ErrorBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton retryButton,
            @NonNull ImageView imageView,
            @NonNull ConstraintLayout container,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.variant = 2;
        this.rootView = rootView;
        this.retryButton = retryButton;
        this.imageView = imageView;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public ErrorBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView titleText,
            @NonNull TextView container,
            @NonNull View imageView,
            @NonNull View retryButton,
            @NonNull CardView subtitleText) {
        this.variant = 1;
        this.rootView = rootView;
        this.titleText = titleText;
        this.container = container;
        this.imageView = imageView;
        this.retryButton = retryButton;
        this.subtitleText = subtitleText;
    }

    /**
     * The overloads are told apart by parameter types, for example a Switch here against a
     * MaterialButton in the variant 2 constructor, so the views a caller passes decide the
     * variant.
     */
    public ErrorBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView,
            @NonNull Switch retryButton,
            @NonNull Switch subtitleText,
            @NonNull TextView titleText,
            @NonNull ConstraintLayout container) {
        this.variant = 0;
        this.rootView = rootView;
        this.imageView = imageView;
        this.retryButton = retryButton;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.container = container;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorBinding bind(@NonNull View root) {
        // id follows the lookup in progress, so the message below names the first missing view.
        int id = R.id.button_retry;
        MaterialButton retryButton = ViewBindings.findChildViewById(root, R.id.button_retry);
        if (retryButton != null) {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(root, R.id.imageView);
            if (imageView != null) {
                // The container field is the root itself, not a separate child; the cast throws
                // ClassCastException if root is not a ConstraintLayout.
                ConstraintLayout containerRoot = (ConstraintLayout) root;
                id = R.id.title_error;
                TextView titleText = ViewBindings.findChildViewById(root, R.id.title_error);
                if (titleText != null) {
                    id = R.id.title_error_sub;
                    TextView subtitleText = ViewBindings.findChildViewById(root, R.id.title_error_sub);
                    if (subtitleText != null) {
                        return new ErrorBinding(
                                (ConstraintLayout) root,
                                retryButton,
                                imageView,
                                containerRoot,
                                titleText,
                                subtitleText);
                    }
                }
            }
        }
        // Reached when any of the four lookups returned null.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
