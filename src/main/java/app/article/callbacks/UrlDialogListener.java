package app.article.callbacks;

import android.content.DialogInterface;

import com.elderex.reader.us.aboutActivity;
import network.ApiClient;

/**
 * Opens url as a URL with the context of the callback that built the dialog; type 0 is the version
 * check, anything else the about screen.
 */
public final class UrlDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    public final String url;
    public final Object owner;

    public UrlDialogListener(Object owner, String url, int type) {
        this.type = type;
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0:
                VersionCheckCallback callback = (VersionCheckCallback) owner;
                ApiClient.openUrl(url, callback.activity.context);
                break;

            default:
                aboutActivity.AboutUpdateCallback aboutCallback = (aboutActivity.AboutUpdateCallback) owner;
                ApiClient.openUrl(url, aboutCallback.activity);
                break;
        }
    }
}
