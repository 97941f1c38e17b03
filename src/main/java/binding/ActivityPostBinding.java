package binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for activity_post; postActivity looks the views up itself. PostResultTask reads and
 * clears the three inputs, and the author field anchors its result Snackbar.
 */
public final class ActivityPostBinding {

    @NonNull
    public final ConstraintLayout rootView;
    public final EditText author;
    public final EditText content;
    public final EditText title;

    /**
     * Only the root and the three inputs are kept as fields; the back button, post button, toolbar
     * and top title are taken but not stored.
     */
    public ActivityPostBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull EditText author,
            @NonNull ImageView backButton,
            @NonNull MaterialButton postButton,
            @NonNull EditText content,
            @NonNull EditText title,
            @NonNull ConstraintLayout toolbar,
            @NonNull TextView topTitle) {
        this.rootView = rootView;
        this.author = author;
        this.content = content;
        this.title = title;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
