/*
 * Checks that a view tree has both an icon_empty image and a text_empty text, then wraps only its
 * root; the two children are looked up to validate the layout but are not kept. bind checks the
 * icon before the text and throws NullPointerException naming the first id that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.elderex.reader.R;

public final class EmptyStateBinding {

    @NonNull
    public final ConstraintLayout rootView;

    public EmptyStateBinding(
            @NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static EmptyStateBinding bind(@NonNull View root) {
        // Each failure branch sets id to the id found missing, so the code after the block knows
        // which view to name.
        int id;
        missingId:
        {
            ImageView iconView = ViewBindings.findChildViewById(root, R.id.icon_empty);
            if (iconView != null) {
                TextView textView = ViewBindings.findChildViewById(root, R.id.text_empty);
                if (textView != null) {
                    // The cast throws ClassCastException if root is not a ConstraintLayout.
                    return new EmptyStateBinding((ConstraintLayout) root);
                }
                id = R.id.text_empty;
            } else {
                id = R.id.icon_empty;
            }
        }
        // Reached only after one of the two lookups returned null.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
