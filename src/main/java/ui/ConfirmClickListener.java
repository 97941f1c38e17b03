/*
 * Dialog button listener that forwards every click to the callback's onConfirm, whichever button
 * was pressed.
 */
package ui;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final WaitingDialogHelper.ThreeButtonCallback callback;

    public ConfirmClickListener(WaitingDialogHelper.ThreeButtonCallback callback) {
        this.callback = callback;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        this.callback.onConfirm();
    }
}
