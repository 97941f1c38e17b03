/*
 * Binds one idea row by finding each child view of an already inflated root and wrapping them in a
 * binding with final fields. bind checks the views in a fixed order, stops at the first one it
 * can't find and throws with that view's resource name. On success it casts root to
 * ConstraintLayout, so the layout's top element must be one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.elderex.reader.R;

/**
 * Binding for item_comment_list, one idea under the article; itemLayout takes the row's click and
 * long click.
 */
public final class IdeaItemBinding {

    @NonNull
    public final ConstraintLayout rootView;
    public final ConstraintLayout itemLayout;
    public final ImageView icon;
    public final TextView userName;
    public final TextView time;
    public final TextView content;
    public final TextView countText;

    public IdeaItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout itemLayout,
            @NonNull ImageView icon,
            @NonNull TextView userName,
            @NonNull TextView time,
            @NonNull TextView content,
            @NonNull TextView countText) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.icon = icon;
        this.userName = userName;
        this.time = time;
        this.content = content;
        this.countText = countText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IdeaItemBinding bind(@NonNull View root) {
        // id is reassigned before every lookup, so when a nested check fails it still holds the id
        // that was missing and the error message can name it.
        int id = R.id.item;
        // The row container is looked up under R.id.item and stored as itemLayout.
        ConstraintLayout itemLayout = ViewBindings.findChildViewById(root, id);
        if (itemLayout != null) {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(root, id);
            if (icon != null) {
                id = R.id.name;
                TextView userName = ViewBindings.findChildViewById(root, id);
                if (userName != null) {
                    id = R.id.time;
                    TextView time = ViewBindings.findChildViewById(root, id);
                    if (time != null) {
                        id = R.id.content;
                        TextView content = ViewBindings.findChildViewById(root, id);
                        if (content != null) {
                            id = R.id.count;
                            TextView countText = ViewBindings.findChildViewById(root, id);
                            if (countText != null) {
                                // Only reached when all six lookups succeeded; the cast throws
                                // ClassCastException if the root is some other view type.
                                return new IdeaItemBinding((ConstraintLayout) root, itemLayout, icon,
                                        userName, time, content, countText);
                            }
                        }
                    }
                }
            }
        }
        // Example: if the name view is missing, id was last set to R.id.name, so the message ends
        // with that entry's full resource name.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
