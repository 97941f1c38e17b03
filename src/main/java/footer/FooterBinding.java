package footer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.reader.R;

/**
 * Binding of the end-of-list footer row (layout item_footer_end_of_list): an empty row that keeps
 * the last item clear of the bottom bar.
 */
public final class FooterBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public FooterBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FooterBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself. parent still
        // supplies the row's layout params.
        View view = inflater.inflate(R.layout.item_footer_end_of_list, parent, false);
        return new FooterBinding((ConstraintLayout) view);
    }
}
