/*
 * Dialog button listener that forwards every click to the callback's onCancel, whichever button
 * was pressed.
 */
package ui;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final WaitingDialogHelper.ThreeButtonCallback callback;

    public void onClick(DialogInterface dialogInterface, int which) {
        this.callback.onCancel();
    }

    public CancelClickListener(WaitingDialogHelper.ThreeButtonCallback callback) {
        this.callback = callback;
    }
}
