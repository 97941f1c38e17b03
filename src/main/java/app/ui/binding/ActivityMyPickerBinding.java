/*
 * Binds the views of the my-picker layout. inflate inflates it with no parent, finds firstTab,
 * secondTab and viewPager by id in that order, and returns a binding only when all three exist;
 * otherwise it throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.elderex.reader.R;

/**
 * The "my pickings" screen (activity_my_picker): two tabs over a ViewPager2.
 */
public final class ActivityMyPickerBinding {
    @NonNull
    public final ConstraintLayout rootView;
    public final TextView firstTab;
    public final TextView secondTab;
    public final ViewPager2 viewPager;

    public ActivityMyPickerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstTab,
                                   @NonNull TextView secondTab, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.viewPager = viewPager;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyPickerBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_my_picker, null, false);
        int id;
        // Each id is assigned before its lookup, so a break leaves id naming the view that was not
        // found.
        missingId:
        {
            id = R.id.firstTab;
            TextView firstTab = ViewBindings.findChildViewById(root, id);
            if (firstTab == null) {
                break missingId;
            }
            id = R.id.secondTab;
            TextView secondTab = ViewBindings.findChildViewById(root, id);
            if (secondTab == null) {
                break missingId;
            }
            id = R.id.viewPager;
            // A view with this id that is not a ViewPager2 fails here with a ClassCastException,
            // not the missing-view exception.
            ViewPager2 viewPager = ViewBindings.findChildViewById(root, id);
            if (viewPager == null) {
                break missingId;
            }
            return new ActivityMyPickerBinding((ConstraintLayout) root, firstTab, secondTab, viewPager);
        }
        // For example, with firstTab present and secondTab absent, id equals R.id.secondTab here.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
