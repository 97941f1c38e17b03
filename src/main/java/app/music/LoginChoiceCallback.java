/*
 * Handles the choice made in the bottom login picker. Both branches store a new
 * WaitingDialogHelper in fragment.loadingDialog and show its progress dialog before starting
 * authorization, so later code can dismiss it through the fragment. Only the branch that matches
 * qqLabel also sets fragment.awaitingLogin.
 */
package app.music;

import android.app.Activity;

import com.elderex.reader.R;
import com.elderex.reader.dialog.bottomDialog.bottomItemChooseDialog;
import com.elderex.reader.user.QqAuthManager;

import app.wxlogin.WxHelper;
import ui.WaitingDialogHelper;

public final class LoginChoiceCallback implements com.elderex.reader.dialog.bottomDialog.bottomItemChooseDialog.ItemChooseCallback {
    public final PersonFragment fragment;
    public final String qqLabel;

    public LoginChoiceCallback(PersonFragment fragment, String qqLabel) {
        this.fragment = fragment;
        this.qqLabel = qqLabel;
    }

    @Override
    public final void onItemChosen(String choice) {
        // qqLabel is the same string the picker showed as its first item, so the match is by exact
        // label text. Any other label, including the second item, takes the else branch.
        if (choice.equals(qqLabel)) {
            fragment.awaitingLogin = true;
            fragment.loadingDialog = new WaitingDialogHelper();
            fragment.loadingDialog.showProgressDialog(fragment.getContext(), fragment.getResources().getString(R.string.tips), fragment.getResources().getString(R.string.logining));
            // The cast requires the fragment to be attached to an Activity context.
            QqAuthManager.login((Activity) fragment.getContext());
        } else {
            fragment.loadingDialog = new WaitingDialogHelper();
            fragment.loadingDialog.showProgressDialog(fragment.getContext(), fragment.getResources().getString(R.string.tips), fragment.getResources().getString(R.string.logining));
            WxHelper.sendAuthRequest();
        }
    }
}
