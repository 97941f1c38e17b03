package listeners;

import com.elderex.reader.share.shareIdeasActivity;
import com.google.android.material.chip.ChipGroup;

/**
 * The colour chips of the idea share screen: the checked chip recolours the card.
 */
public final class ChipCheckListenerIdeas implements ChipGroup.OnCheckedChangeListener {
    public final shareIdeasActivity activity;

    public ChipCheckListenerIdeas(shareIdeasActivity activity) {
        this.activity = activity;
    }

    /**
     * No kind here; every change, including one to no chip checked, is passed on as is.
     */
    @Override
    public final void onCheckedChanged(ChipGroup group, int checkedId) {
        this.activity.updateColorScheme(checkedId);
    }
}
