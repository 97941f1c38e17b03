/*
 * Inflates one row of the app list and binds its name, description and action button in a single
 * call. inflate leaves the row detached from parent, and a missing child ends in an exception
 * naming its id.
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
import com.google.android.material.button.MaterialButton;

/**
 * A row of the other apps list (item_app).
 */
public final class ItemAppBinding {
    @NonNull
    public final ConstraintLayout rootView;
    public final TextView name;
    public final TextView des;
    public final MaterialButton actionButton;

    public ItemAppBinding(@NonNull ConstraintLayout rootView, @NonNull TextView name,
                          @NonNull TextView des, @NonNull MaterialButton actionButton) {
        this.rootView = rootView;
        this.name = name;
        this.des = des;
        this.actionButton = actionButton;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false: parent only supplies layout params, and the row is returned
        // unattached, so the caller decides when it joins the parent.
        View root = inflater.inflate(R.layout.item_app, parent, false);
        int id;
        // A failed lookup breaks out of this labelled block with id still holding the missing
        // view's id. The only way to fall out of the block is a break, because success returns
        // from inside it.
        missingId:
        {
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(root, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.des;
            TextView des = ViewBindings.findChildViewById(root, id);
            if (des == null) {
                break missingId;
            }
            id = R.id.actionButton;
            MaterialButton actionButton = ViewBindings.findChildViewById(root, id);
            if (actionButton == null) {
                break missingId;
            }
            return new ItemAppBinding((ConstraintLayout) root, name, des, actionButton);
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
