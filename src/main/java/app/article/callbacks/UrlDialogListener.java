package app.article.callbacks;

import android.content.DialogInterface;

import com.elderex.reader.us.aboutActivity;
import network.ApiClient;

/**
 * Opens str as a URL with the context of the callback that built the dialog; type 0 is the version
 * check, anything else the about screen.
 */
public final class UrlDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    public final String str;
    public final Object mgr;

    public UrlDialogListener(Object mgr, String str, int type) {
        this.type = type;
        this.mgr = mgr;
        this.str = str;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0:
                VersionCheckCallback callback = (VersionCheckCallback) mgr;
                ApiClient.openUrl(str, callback.activity.context);
                break;

            default:
                aboutActivity.AboutUpdateCallback aboutCallback = (aboutActivity.AboutUpdateCallback) mgr;
                ApiClient.openUrl(str, aboutCallback.activity);
                break;
        }
    }
}
