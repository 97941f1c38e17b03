/*
 * Keeps the login layout's root and buttonQq out of the five views the constructor receives; the
 * app name, cover and icon views are passed in but not stored.
 */
package binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for activity_login; loginActivity looks the views up itself and keeps these.
 */
public final class LoginBinding {

    @NonNull
    public final ConstraintLayout rootView;
    /**
     * The one child view kept as a field; the other children can be reached only through rootView.
     */
    public final MaterialButton buttonQq;

    public LoginBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView appName,
            @NonNull MaterialButton buttonQq,
            @NonNull ImageView cover,
            @NonNull CardView icon) {
        this.rootView = rootView;
        this.buttonQq = buttonQq;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
