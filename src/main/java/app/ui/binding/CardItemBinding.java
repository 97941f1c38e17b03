/*
 * Binds one of three card-style item layouts into one class, tagged by variant. imageView,
 * progressBar, recyclerView, titleText and footer are set in every variant but hold different
 * widget types in each. title, author, header and item are set only in variant 2, where they alias
 * views already held in those generic fields. inflate builds variant 2 from item_favorite,
 * checking five ids in a fixed order and throwing on the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.elderex.reader.R;

public final class CardItemBinding {

    // Tells which of the layouts sharing this class was bound.
    public final int variant;
    @NonNull
    public final ConstraintLayout rootView;
    public final ImageView imageView;
    /**
     * A ProgressBar in variant 0 and a TextView in variants 1 and 2; in variant 2 it is the author
     * text.
     */
    public final View progressBar;
    /**
     * A RecyclerView in variant 0, a CardView in variant 1 and the plain header_line view in
     * variant 2.
     */
    public final View recyclerView;
    public final TextView titleText;
    /**
     * A ConstraintLayout in variants 0 and 2 and a TextView in variant 1.
     */
    public final View footer;
    // The item_favorite views under the names favoriteActivity uses; only variant 2 fills them.
    public final View title;
    public final TextView author;
    public final ImageView header;
    public final View item;

    /**
     * The three overloads differ in parameter types, which is how a call picks its variant; here
     * the third and fourth arguments are a ProgressBar and a RecyclerView.
     */
    public CardItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView titleText,
            @NonNull ConstraintLayout footer) {
        this.variant = 0;
        this.rootView = rootView;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.footer = footer;
        this.title = null;
        this.author = null;
        this.header = null;
        this.item = null;
    }

    public CardItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView titleText,
            @NonNull ImageView imageView,
            @NonNull ConstraintLayout footer,
            @NonNull TextView progressBar,
            @NonNull View recyclerView) {
        this.variant = 2;
        this.rootView = rootView;
        this.titleText = titleText;
        this.imageView = imageView;
        this.footer = footer;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        // Each named field points at the same object as a generic one: title is titleText, author
        // is progressBar, header is imageView, item is footer, so changing the widget through
        // either name changes the same view.
        this.title = titleText;
        this.author = progressBar;
        this.header = imageView;
        this.item = footer;
    }

    public CardItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView titleText,
            @NonNull TextView footer,
            @NonNull TextView progressBar,
            @NonNull ImageView imageView,
            @NonNull CardView recyclerView) {
        this.variant = 1;
        this.rootView = rootView;
        this.titleText = titleText;
        this.footer = footer;
        this.progressBar = progressBar;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        // The named fields are null in variant 1, as in variant 0.
        this.title = null;
        this.author = null;
        this.header = null;
        this.item = null;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Variant 2 from item_favorite: the header image, a line under it, the item card and its
     * title and author.
     */
    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // parent is used only for layout params here; whether the root is attached depends on
        // attachToParent below.
        View root = inflater.inflate(R.layout.item_favorite, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null. The root is added before any
            // id is checked, so it is already in parent if a lookup below throws.
            parent.addView(root);
        }
        // id is updated before each lookup, so when a nested check fails it still holds the id of
        // the missing view for the message below.
        int id = R.id.title;
        TextView title = ViewBindings.findChildViewById(root, id);
        if (title != null) {
            id = R.id.header;
            ImageView header = ViewBindings.findChildViewById(root, id);
            if (header != null) {
                id = R.id.item;
                ConstraintLayout item = ViewBindings.findChildViewById(root, id);
                if (item != null) {
                    id = R.id.author;
                    TextView author = ViewBindings.findChildViewById(root, id);
                    if (author != null) {
                        id = R.id.header_line;
                        View headerLine = ViewBindings.findChildViewById(root, id);
                        if (headerLine != null) {
                            // Maps title to titleText, header to imageView, item to footer, author
                            // to progressBar and headerLine to recyclerView.
                            return new CardItemBinding((ConstraintLayout) root, title, header, item, author,
                                    headerLine);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of that id goes into the
        // exception text.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
