/*
 * Binds a title row made of a ConstraintLayout root, a content layout and a title TextView, under
 * a variant number chosen by the caller. inflate builds it from item_history_title, passing the
 * root as both rootView and content and fixing variant at 1. It throws NullPointerException naming
 * the title id when that view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.elderex.reader.R;

public final class HistoryTitleBinding {

    // Tells which of the layouts sharing this class was bound.
    public final int variant;
    @NonNull
    public final ConstraintLayout rootView;
    public final ConstraintLayout content;
    public final TextView title;

    public HistoryTitleBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout content,
            @NonNull TextView title,
            int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.content = content;
        this.title = title;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryTitleBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent) {
        // parent supplies layout params only; the row is returned unattached.
        View root = inflater.inflate(R.layout.item_history_title, parent, false);
        ConstraintLayout rootView = (ConstraintLayout) root;
        int id;
        missingId:
        {
            TextView title = ViewBindings.findChildViewById(root, R.id.title);
            if (title != null) {
                // rootView doubles as content, so both fields refer to the same view.
                return new HistoryTitleBinding(rootView, rootView, title, 1);
            }
            // Reached only when the title lookup returned null.
            id = R.id.title;
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
