/*
 * Holds the views of one notification row: icon, title, content, time, extra info and an action
 * shown as icon and text, plus the item container. All of them are supplied to the constructor and
 * exposed as final fields.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for item_notify; notifyActivity looks the views up itself and passes the root twice,
 * as root and as the click target item.
 */
public final class NotifyItemBinding {

    @NonNull
    public final ConstraintLayout root;
    public final TextView content;
    public final TextView extraInfo;
    public final ImageView icon;
    public final ImageView iconAction;
    public final ConstraintLayout item;
    public final TextView textAction;
    public final TextView time;
    public final TextView title;

    /**
     * Four TextView and two ImageView parameters sit side by side, so a swap compiles silently;
     * follow this exact order.
     */
    public NotifyItemBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView content,
            @NonNull TextView extraInfo,
            @NonNull ImageView icon,
            @NonNull ImageView iconAction,
            @NonNull ConstraintLayout item,
            @NonNull TextView textAction,
            @NonNull TextView time,
            @NonNull TextView title) {
        this.root = root;
        this.content = content;
        this.extraInfo = extraInfo;
        this.icon = icon;
        this.iconAction = iconAction;
        this.item = item;
        this.textAction = textAction;
        this.time = time;
        this.title = title;
    }

    /**
     * Returns root, the first argument.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

}
