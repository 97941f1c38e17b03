package databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for activity_analysis; dataAnalysisActivity looks every view up itself and keeps the
 * counters here.
 */
public final class AnalysisBinding {

    /**
     * There is no inflate. dataAnalysisActivity passes views it has already found, so no id is
     * checked in this class.
     */
    @NonNull
    public final ConstraintLayout rootView;
    public final TextView charNumber;
    public final TextView days;
    public final TextView ideas;
    public final TextView picker;
    public final TextView readed;
    public final TextView time;

    /**
     * All six counters must be passed non-null. A view missing from the layout shows up in the
     * caller's own lookup.
     */
    public AnalysisBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView charNumber,
            @NonNull TextView days,
            @NonNull TextView ideas,
            @NonNull TextView picker,
            @NonNull TextView readed,
            @NonNull TextView time) {
        this.rootView = rootView;
        this.charNumber = charNumber;
        this.days = days;
        this.ideas = ideas;
        this.picker = picker;
        this.readed = readed;
        this.time = time;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
