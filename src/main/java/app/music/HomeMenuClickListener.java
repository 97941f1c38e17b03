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

/**
 * Click handler for one home menu item; index picks the target screen, and any unknown index opens
 * login.
 */
public final class HomeMenuClickListener implements View.OnClickListener {
    public final int index;
    public final PersonFragment fragment;

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                int flag = PersonFragment.DEFAULT_FLAG;
                // History needs a signed-in user; otherwise a snackbar offers an action whose
                // listener is built with index 4.
                if (!AppPrefs.isLoggedIn()) {
                    Snackbar snackbar = Snackbar.k(fragment.binding.rootLayout, R.string.please_login);
                    snackbar.m(new PersonMenuListener(fragment, 4));
                    snackbar.n();
                } else {
                    fragment.j().startActivity(new Intent(fragment.j(), historyActivity.class));
                }
                break;
            case 1:
                flag = PersonFragment.DEFAULT_FLAG;
                fragment.j().startActivity(new Intent(fragment.j(), notifyActivity.class));
                break;
            case 2:
                flag = PersonFragment.DEFAULT_FLAG;
                fragment.j().startActivity(new Intent(fragment.j(), wechatActivity.class));
                break;
            case 3:
                flag = PersonFragment.DEFAULT_FLAG;
                fragment.j().startActivity(new Intent(fragment.j(), dataAnalysisActivity.class));
                break;
            // Index 4 is also what the snackbar action above uses to reach login.
            case 4:
                flag = PersonFragment.DEFAULT_FLAG;
                fragment.d0(new Intent(fragment.j(), loginActivity.class));
                break;
            default:
                flag = PersonFragment.DEFAULT_FLAG;
                fragment.d0(new Intent(fragment.j(), loginActivity.class));
                break;
        }
    }

    public HomeMenuClickListener(PersonFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }
}
