package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import views.ViewBindings;

import com.elderex.reader.R;

/**
 * Binding for activity_underline, the translucent underline popup: imageView is the backdrop that
 * closes it, recyclerView the header card and ideas, cardView the login prompt.
 */
public final class ActivityUnderlineBinding {

    /**
     * inflate casts the top element of activity_underline to this type, so that element must stay
     * a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;
    public final ImageView imageView;
    /**
     * The list holds two row layouts, the header card and the ideas, so its adapter has to create
     * rows by view type.
     */
    public final RecyclerView recyclerView;
    public final CardView cardView;

    public ActivityUnderlineBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView,
            @NonNull RecyclerView recyclerView,
            @NonNull CardView cardView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.cardView = cardView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * A missing imageView, recyclerView or cardView id makes this throw before the popup is shown.
     */
    @NonNull
    public static ActivityUnderlineBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the activity sets the root as its content view.
        View root = inflater.inflate(R.layout.activity_underline, null, false);
        // Each lookup throws on the first view that is missing, naming it by id.
        return new ActivityUnderlineBinding(
                (ConstraintLayout) root,
                ViewBindings.requireChildViewById(root, R.id.imageView),
                ViewBindings.requireChildViewById(root, R.id.recyclerView),
                ViewBindings.requireChildViewById(root, R.id.cardView));
    }

}
