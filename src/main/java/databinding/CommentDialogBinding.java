package databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for bottom_dialog_comment; bottomDialog_comment looks the views up itself. content is
 * the input, submit the send button, buttonMode the public/private toggle.
 */
public final class CommentDialogBinding {

    /**
     * This binding keeps no root view and has no getRoot or inflate. The dialog's views are found
     * by bottomDialog_comment.
     */
    public final CardView buttonMode;
    /**
     * content is an EditText here, unlike the TextView fields of the same name in the other
     * bindings.
     */
    public final EditText content;
    public final MaterialButton submit;
    public final TextView title;

    public CommentDialogBinding(
            @NonNull CardView buttonMode,
            @NonNull EditText content,
            @NonNull ImageView imageView3,
            @NonNull MaterialButton submit,
            @NonNull TextView title,
            @NonNull TextView titleMode) {
        this.buttonMode = buttonMode;
        this.content = content;
        this.submit = submit;
        this.title = title;
    }

}
