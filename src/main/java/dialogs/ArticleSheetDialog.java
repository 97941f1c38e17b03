package dialogs;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The article's bottom sheet (title, author, length and the like, comment, random and share rows
 * that articleActivity binds). It opens fully; on a tablet it keeps a phone-like width, centred.
 */
public class ArticleSheetDialog extends BottomSheetDialog {
    public static final int TABLET_WIDTH_DP = 480;
    public final boolean isPhone;

    public ArticleSheetDialog(Context context, boolean isPhone) {
        super(context);
        this.isPhone = isPhone;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // With collapsed skipped, a drag down hides the sheet instead of leaving it half open.
        getBehavior().setSkipCollapsed(true);
        getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        Window window = getWindow();
        // getWindow may return null, so the width is only set when a window exists.
        if (!isPhone && window != null) {
            DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
            // The width is 480 dp capped at the screen width. At density 2.0 that is 960 px,
            // unless the screen is narrower.
            int width = Math.min(metrics.widthPixels, (int) (TABLET_WIDTH_DP * metrics.density));
            window.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
