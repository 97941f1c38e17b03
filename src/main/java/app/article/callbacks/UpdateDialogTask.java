package app.article.callbacks;

import android.app.ProgressDialog;

import androidx.appcompat.app.AlertDialog;

import com.elderex.reader.R;
import com.elderex.reader.us.aboutActivity;
import utils.AppUtils;

/**
 * Builds and shows the update dialog from the server reply in str1; the meaning of the str field
 * depends on type.
 */
public final class UpdateDialogTask implements Runnable {

    public final int type;
    public final String str1;
    public final String version;
    public final Object mgr;
    public final Object str;

    public UpdateDialogTask(Object mgr, String str1, String version, Object str, int type) {
        this.type = type;
        this.mgr = mgr;
        this.str1 = str1;
        this.version = version;
        this.str = str;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                VersionCheckCallback callback = (VersionCheckCallback) this.mgr;
                String str1 = this.str1;
                String num = this.version;
                // For type 0 str is the preference key that the Ignore button writes.
                String key = (String) this.str;
                // The same tag marks both ends of each value, e.g. "<url>x<url>" yields x.
                String oneword = AppUtils.extractBetween(str1, "<url>", "<url>");
                String idea = AppUtils.extractBetween(str1, "<message>", "<message>");
                AlertDialog.Builder builder = new AlertDialog.Builder(callback.activity.context, R.style.DialogStyle);
                builder.setTitle("version" + num);
                // "|" in the message becomes a line break, so "a|b" shows on two lines.
                builder.setMessage(callback.activity.getString(R.string.update_content) + idea.replace("|", "\n"));
                builder.setNeutralButton(R.string.ignore, new IgnoreUpdateListener(callback, key, 0));
                builder.setPositiveButton(callback.activity.getResources().getText(R.string.first_update), new UrlDialogListener(callback, oneword, 0));
                builder.setNegativeButton(callback.activity.getResources().getText(R.string.second_upload_from_appstore), new DialogClickListener(callback, 0));
                builder.show();
                break;

            default:
                aboutActivity.AboutUpdateCallback aboutCallback = (aboutActivity.AboutUpdateCallback) this.mgr;
                String str2 = this.str1;
                String num2 = this.version;
                // For other types str is the progress dialog, dismissed just before the update
                // dialog appears.
                ProgressDialog progressDialog = (ProgressDialog) this.str;
                String url = AppUtils.extractBetween(str2, "<url>", "<url>");
                String message = AppUtils.extractBetween(str2, "<message>", "<message>");
                AlertDialog.Builder aboutBuilder = new AlertDialog.Builder(aboutCallback.activity, R.style.DialogStyle);
                aboutBuilder.setTitle("version" + num2);
                aboutBuilder.setMessage("\n更新内容:" + message.replace("|", "\n"));
                aboutBuilder.setPositiveButton("官方更新", new UrlDialogListener(aboutCallback, url, 1));
                aboutBuilder.setNegativeButton("应用市场", new DialogClickListener(aboutCallback, 2));
                progressDialog.dismiss();
                aboutBuilder.show();
                break;
        }

    }
}
