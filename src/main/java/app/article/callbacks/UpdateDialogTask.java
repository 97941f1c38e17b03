/*
 * Shows an app-update dialog built from a server reply, either for the version check (type 0) or
 * for the about screen (any other type). Both branches pull the download URL and release notes out
 * of versionInfo, turn each '|' in the notes into a line break, and title the dialog "version"
 * followed by version. The buttons are wired to UrlDialogListener, DialogClickListener and, for
 * the version check, IgnoreUpdateListener, each with a type value that matches the owner it
 * receives.
 */
package app.article.callbacks;

import android.app.ProgressDialog;

import androidx.appcompat.app.AlertDialog;

import com.elderex.reader.R;
import com.elderex.reader.us.aboutActivity;
import utils.AppUtils;

/**
 * Builds and shows the update dialog from the server reply in versionInfo; the meaning of the extra field
 * depends on type.
 */
public final class UpdateDialogTask implements Runnable {

    public final int type;
    public final String versionInfo;
    public final String version;
    public final Object owner;
    public final Object extra;

    public UpdateDialogTask(Object owner, String versionInfo, String version, Object extra, int type) {
        this.type = type;
        this.owner = owner;
        this.versionInfo = versionInfo;
        this.version = version;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                VersionCheckCallback callback = (VersionCheckCallback) this.owner;
                // For type 0 extra is the preference key that the Ignore button writes.
                String key = (String) this.extra;
                // The same tag serves as opening and closing marker, so the reply holds text such
                // as "<url>…<url>"; notes like "fix a|add b" display as two lines.
                String updateUrl = AppUtils.extractBetween(versionInfo, "<url>", "<url>");
                String updateMessage = AppUtils.extractBetween(versionInfo, "<message>", "<message>");
                AlertDialog.Builder builder = new AlertDialog.Builder(callback.activity.context, R.style.DialogStyle);
                builder.setTitle("version" + version);
                builder.setMessage(callback.activity.getString(R.string.update_content) + updateMessage.replace("|", "\n"));
                // Neutral ignores the update via IgnoreUpdateListener type 0 with the key,
                // positive opens the URL via UrlDialogListener type 0, and negative opens the
                // store via DialogClickListener type 0.
                builder.setNeutralButton(R.string.ignore, new IgnoreUpdateListener(callback, key, 0));
                builder.setPositiveButton(callback.activity.getResources().getText(R.string.first_update), new UrlDialogListener(callback, updateUrl, 0));
                builder.setNegativeButton(callback.activity.getResources().getText(R.string.second_upload_from_appstore), new DialogClickListener(callback, 0));
                builder.show();
                break;

            default:
                aboutActivity.AboutUpdateCallback aboutCallback = (aboutActivity.AboutUpdateCallback) this.owner;
                // For other types extra is the progress dialog, dismissed just before the update
                // dialog appears.
                ProgressDialog progressDialog = (ProgressDialog) this.extra;
                String url = AppUtils.extractBetween(versionInfo, "<url>", "<url>");
                String message = AppUtils.extractBetween(versionInfo, "<message>", "<message>");
                AlertDialog.Builder aboutBuilder = new AlertDialog.Builder(aboutCallback.activity, R.style.DialogStyle);
                aboutBuilder.setTitle("version" + version);
                aboutBuilder.setMessage("\n更新内容:" + message.replace("|", "\n"));
                aboutBuilder.setPositiveButton("官方更新", new UrlDialogListener(aboutCallback, url, 1));
                // DialogClickListener type 2 falls to its about-screen branch, and
                // UrlDialogListener type 1 falls to its default branch, both matching the
                // AboutUpdateCallback owner.
                aboutBuilder.setNegativeButton("应用市场", new DialogClickListener(aboutCallback, 2));
                progressDialog.dismiss();
                aboutBuilder.show();
                break;
        }

    }
}
