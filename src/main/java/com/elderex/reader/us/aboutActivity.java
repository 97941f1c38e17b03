package com.elderex.reader.us;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.elderex.reader.R;

import app.article.PostResultTask;
import app.article.callbacks.UpdateDialogTask;
import base.BaseActivity;
import http.HttpResponse;
import network.ApiClient;
import utils.AppUtils;

import java.io.IOException;

/**
 * About screen: the app's name and version, and the update check of the settings screen.
 */
public class aboutActivity extends BaseActivity {
    public final Handler handler = new Handler();
    public PackageInfo packageInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        try {
            // checkUpdate compares with packageInfo.versionCode, so it relies on this lookup
            // having succeeded.
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            ((TextView) findViewById(R.id.version)).setText("version " + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void back(View view) {
        finish();
    }

    /**
     * Reads the version file as settingActivity.checkUpdate does: a larger Build than this
     * versionCode shows the update dialog, anything else the "latest version" toast.
     */
    public void checkUpdate(View view) {
        // It cannot be cancelled, so it stays until code dismisses it.
        ProgressDialog mDialog = ProgressDialog.show(context, getResources().getString(R.string.app_name), getString(R.string.checking_update), false, false);
        ApiClient.getInstance().get(ApiClient.VERSION_URL, new AboutUpdateCallback() {
            @Override
            public void onResponse(HttpResponse response) throws IOException {
                String string = response.body.string();
                String version = AppUtils.extractBetween(string, "<version>", "<version>");
                String build = AppUtils.extractBetween(string, "<Build>", "<Build>");
                // A result equal to the whole reply means no Build tag was found; 0 then leads to
                // the latest-version toast.
                if (build.equals(string)) {
                    build = "0";
                }
                // E.g. Build 42 against versionCode 41 offers the update; 41 or lower does not.
                if (Integer.parseInt(build) > packageInfo.versionCode) {
                    // UI work is posted to handler, made on the main thread's looper when the
                    // activity was built.
                    handler.post(new UpdateDialogTask(this, string, version, mDialog, 1));
                } else {
                    handler.post(new PostResultTask(this, mDialog, 3));
                }
            }

            @Override
            public void onFailure(IOException exception) {
                // A failed request only closes the dialog.
                handler.post(mDialog::dismiss);
            }
        });
    }

    /**
     * The version-file callback of checkUpdate; the update dialog, its buttons and the "latest
     * version" toast reach this screen through activity.
     */
    public abstract class AboutUpdateCallback implements ApiClient.HttpCallback {
        public final aboutActivity activity = aboutActivity.this;
    }
}
