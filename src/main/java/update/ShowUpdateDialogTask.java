/*
 * Builds the update dialog from the version reply's body. It extracts the url and the message
 * between repeated tag pairs, shows the version in the title, and wires the two buttons. The
 * progress dialog is dismissed before the new dialog is shown.
 */
package update;

import android.app.ProgressDialog;

import androidx.appcompat.app.AlertDialog;

import com.elderex.reader.R;
import com.elderex.reader.setting.settingActivity;

import app.article.callbacks.IgnoreUpdateListener;
import ui.DialogClickListener;
import utils.AppUtils;

/**
 * The settings screen's update dialog, shown when the version file names a newer build: the
 * official download opens the file's url, the other button the store page.
 */
public final class ShowUpdateDialogTask implements Runnable {
    public final settingActivity.SettingUpdateCallback callback;
    public final String body;
    public final String version;
    public final ProgressDialog progressDialog;

    public ShowUpdateDialogTask(settingActivity.SettingUpdateCallback callback, String body, String version, ProgressDialog progressDialog) {
        this.callback = callback;
        this.body = body;
        this.version = version;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void run() {
        settingActivity activity = this.callback.activity;
        // The open and close tags are the same string. When a tag is missing, extractBetween
        // returns the whole body, and that becomes the url or the message.
        String url = AppUtils.extractBetween(this.body, "<url>", "<url>");
        String message = AppUtils.extractBetween(this.body, "<message>", "<message>");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context, R.style.DialogStyle);
        builder.setTitle("version" + this.version);
        // "|" in the message becomes a line break.
        builder.setMessage(activity.getString(R.string.update_content) + message.replace("|", "\n"));
        builder.setPositiveButton(activity.getResources().getText(R.string.first_update), new IgnoreUpdateListener(this.callback, url, 1));
        builder.setNegativeButton(activity.getResources().getText(R.string.second_upload_from_appstore),
                new DialogClickListener(new settingActivity.PackageDialogHandler(activity), 1));
        // Dismissed just before show, so the progress dialog and the update dialog are never on
        // screen together.
        this.progressDialog.dismiss();
        builder.show();
    }
}
