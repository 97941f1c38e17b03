/*
 * Handles clicks on PersonFragment menu items, with the index fixed at construction choosing the
 * screen. 0 opens history only when logged in; otherwise a long snackbar with a login action
 * appears. 1 to 3 open notifyActivity, wechatActivity and dataAnalysisActivity without a login
 * check, and 4 or any other value opens login.
 */
package app.music;

import android.content.Intent;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.elderex.reader.R;
import com.elderex.reader.dataAnalysis.dataAnalysisActivity;
import com.elderex.reader.us.wechatActivity;
import com.elderex.reader.user.historyActivity;
import com.elderex.reader.user.loginActivity;
import com.elderex.reader.user.notifyActivity;

import app.user.handlers.AppPrefs;

public final class HomeMenuClickListener implements View.OnClickListener {
    public final int index;
    public final PersonFragment fragment;

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                if (!AppPrefs.isLoggedIn()) {
                    Snackbar snackbar = Snackbar.make(fragment.binding.rootView, R.string.please_login, Snackbar.LENGTH_LONG);
                    // The snackbar action is a PersonClickListener with index 4, not this class.
                    snackbar.setAction(R.string.snackbar_action_login, new PersonClickListener(fragment, 4));
                    snackbar.show();
                } else {
                    fragment.getContext().startActivity(new Intent(fragment.getContext(), historyActivity.class));
                }
                break;
            case 1:
                fragment.getContext().startActivity(new Intent(fragment.getContext(), notifyActivity.class));
                break;
            case 2:
                fragment.getContext().startActivity(new Intent(fragment.getContext(), wechatActivity.class));
                break;
            case 3:
                fragment.getContext().startActivity(new Intent(fragment.getContext(), dataAnalysisActivity.class));
                break;
            case 4:
                // Starts the activity through the fragment rather than its context, as the default
                // case also does.
                fragment.startActivity(new Intent(fragment.getContext(), loginActivity.class));
                break;
            default:
                fragment.startActivity(new Intent(fragment.getContext(), loginActivity.class));
                break;
        }
    }

    public HomeMenuClickListener(PersonFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }
}
