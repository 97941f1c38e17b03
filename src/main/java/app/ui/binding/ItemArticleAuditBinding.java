package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for item_article_audit; myArticleActivity looks the views up itself and passes the
 * root twice, as root and as the click target container.
 */
public final class ItemArticleAuditBinding {

    @NonNull
    public final ConstraintLayout root;
    public final TextView author;
    /**
     * myArticleActivity passes the root here too, so container and root are then the same view and
     * a listener on either lands on the row.
     */
    public final ConstraintLayout container;
    public final TextView time;
    public final TextView title;

    public ItemArticleAuditBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView author,
            @NonNull ConstraintLayout container,
            @NonNull TextView time,
            @NonNull TextView title) {
        this.root = root;
        this.author = author;
        this.container = container;
        this.time = time;
        this.title = title;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

}
