/*
 * Handles two update-dialog buttons chosen by type, and str means something different in each
 * branch: for type 0 it is a preference key, otherwise it is a URL.
 */
package app.article.callbacks;

import android.content.DialogInterface;
import android.widget.Toast;

import com.elderex.reader.R;
import com.elderex.reader.article.articleActivity;
import com.elderex.reader.setting.settingActivity;
import com.tencent.mmkv.MMKV;
import network.ApiClient;

public final class IgnoreUpdateListener implements DialogInterface.OnClickListener {
    public final int type;
    public final String str;
    public final Object owner;

    public IgnoreUpdateListener(Object owner, String str, int type) {
        this.type = type;
        this.owner = owner;
        this.str = str;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0:
                VersionCheckCallback versionCheckCallback = (VersionCheckCallback) this.owner;
                // Writes false under the key in the default MMKV store, then confirms with a short
                // has_ignore_update toast.
                MMKV.defaultMMKV().encode(str, false);
                articleActivity activity = versionCheckCallback.activity;
                Toast.makeText(activity.context, activity.getResources().getString(R.string.has_ignore_update), Toast.LENGTH_SHORT).show();
                break;

            default:
                // Any other type opens str through ApiClient.openUrl with the settings activity
                // context.
                settingActivity.SettingUpdateCallback versionCallback = (settingActivity.SettingUpdateCallback) this.owner;
                ApiClient.openUrl(this.str, versionCallback.activity.context);
                break;
        }
    }
}
