/*
 * Binds a row that has one title, under a variant number set by the caller. inflateIdea builds
 * variant 0 from item_idea_title and inflateUnderline builds variant 1 from item_underline_title.
 * Each requires a title TextView and throws NullPointerException with its resource name if it is
 * absent. Both factories use the first constructor, which makes rootLayout the root itself; the
 * second constructor lets a caller pass rootLayout separately.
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

public final class TitleItemBinding {

    // Tells which of the layouts sharing this class was bound.
    public final int variant;
    @NonNull
    public final ConstraintLayout rootView;
    public final TextView title;
    // The click target of a row; the root itself in every layout so far.
    public final ConstraintLayout rootLayout;

    /**
     * The two overloads differ in their second parameter: a TextView here, a ConstraintLayout in
     * the other.
     */
    public TitleItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView title,
            int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.title = title;
        this.rootLayout = rootView;
    }

    /**
     * For item_article_for_author, whose caller looks the title up itself and passes the root as
     * rootLayout too.
     */
    public TitleItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView title,
            int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.title = title;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleItemBinding inflateIdea(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent) {
        // parent supplies layout params only; the row is returned unattached.
        View root = inflater.inflate(R.layout.item_idea_title, parent, false);
        ConstraintLayout rootView = (ConstraintLayout) root;
        int id;
        missingId:
        {
            TextView title = ViewBindings.findChildViewById(root, R.id.title);
            if (title != null) {
                return new TitleItemBinding(rootView, title, 0);
            }
            id = R.id.title;
        }
        // Reached only when the title lookup returned null.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static TitleItemBinding inflateUnderline(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent) {
        // Same steps as inflateIdea, differing only in the layout inflated and the variant number.
        View root = inflater.inflate(R.layout.item_underline_title, parent, false);
        ConstraintLayout rootView = (ConstraintLayout) root;
        int id;
        missingId:
        {
            TextView title = ViewBindings.findChildViewById(root, R.id.title);
            if (title != null) {
                return new TitleItemBinding(rootView, title, 1);
            }
            id = R.id.title;
        }
        // Reached only when the title lookup returned null.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
