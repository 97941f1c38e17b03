/*
 * Dialog button listener whose action code decides what a click does. Action 0 runs the target's
 * ActionCallback. Any other code calls MarketUtils.openMarket with the reader package, using the
 * context of the target's PackageDialogHandler activity. The target must be of the type its action
 * expects, or the cast throws.
 */
package ui;

import android.content.DialogInterface;

import com.elderex.reader.setting.settingActivity;

import market.MarketUtils;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int action;

    public void onClick(DialogInterface dialogInterface, int which) {
        switch (action) {
            case 0: {
                ((WaitingDialogHelper.ActionCallback) target).onAction();
                return;
            }
        }
        MarketUtils.openMarket(((settingActivity.PackageDialogHandler) target).activity.context, "com.elderex.reader");

    }

    public DialogClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }
}
