/*
 * Turns a dialog button press into one of three actions chosen by type, casting owner to the
 * callback class that matches that action.
 */
package app.article.callbacks;

import android.content.DialogInterface;

import com.elderex.reader.us.aboutActivity;
import market.MarketUtils;
import ui.WaitingDialogHelper;

/**
 * Dialog button handler whose type picks the owner cast: 0 version check, 1 delete confirmation,
 * otherwise the about screen.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object owner;

    public DialogClickListener(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0:
                VersionCheckCallback callback = (VersionCheckCallback) owner;
                // Opens the store page for the app's own package from the version-check activity
                // context.
                MarketUtils.openMarket(callback.activity.context, "com.elderex.reader");
                break;

            case 1:
                WaitingDialogHelper.ThreeButtonCallback cb = (WaitingDialogHelper.ThreeButtonCallback) owner;
                // ItemActionCallback attaches type 1 to its delete confirmations, so the listener
                // it passes must be a ThreeButtonCallback; onDismiss is called on it.
                cb.onDismiss();
                break;
            default:
                // Type 2, and any other value, opens the store page from the about screen.
                aboutActivity.AboutUpdateCallback aboutCallback = (aboutActivity.AboutUpdateCallback) owner;
                MarketUtils.openMarket(aboutCallback.activity, "com.elderex.reader");
                break;
        }
    }
}
