package store;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The music tab's playlist sheet, in the light or the dark bottom-sheet style.
 */
public class MusicStore extends BottomSheetDialog {
    public final boolean light;

    public MusicStore(Context context, boolean light) {
        // true picks the light bottom-sheet theme and false the dark one. The theme is fixed once
        // the dialog is made.
        super(context, light ? com.google.android.material.R.style.Theme_Design_Light_BottomSheetDialog
                : com.google.android.material.R.style.Theme_Design_BottomSheetDialog);
        this.light = light;
    }
}
