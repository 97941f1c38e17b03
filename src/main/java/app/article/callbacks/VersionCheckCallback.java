/*
 * Reads the version-check response, pulls the version and build values out of their tags, and
 * compares the build with the installed versionCode. When the remote build is higher and MMKV has
 * not stored false under that build string, it posts an UpdateDialogTask with mode 0 to the
 * activity's handler. A failed request does nothing.
 */
package app.article.callbacks;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.elderex.reader.article.articleActivity;
import com.tencent.mmkv.MMKV;

import http.HttpResponse;
import network.ApiClient;
import utils.AppUtils;

import java.io.IOException;
import java.util.Objects;

/**
 * 版本检查回调处理版本检查结果
 */
public final class VersionCheckCallback implements ApiClient.HttpCallback {
    public final articleActivity activity;

    public VersionCheckCallback(articleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) throws IOException {
        String version = response.body.string();
        activity.isLoadingPage = true;
        PackageManager manager = activity.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String appVersion = AppUtils.extractBetween(version, "<version>", "<version>");
        String Build = AppUtils.extractBetween(version, "<Build>", "<Build>");
        // A Build value equal to the whole body is treated as 0, so no dialog follows; any other
        // non-numeric value throws NumberFormatException.
        int appBuild = Integer.parseInt(Build.equals(version) ? "0" : Build);
        // If the package lookup failed, info is still null here, and this throws after the stack
        // trace was printed.
        Objects.requireNonNull(info);
        int currentBuild = info.versionCode;
        // The key is the build string itself, with a default of true. For example, with a remote
        // build of 120, an installed build of 115 and no stored key, the dialog is posted.
        if (appBuild > currentBuild && MMKV.defaultMMKV().decodeBool(Build, true) ) {
            activity.handler.post(new UpdateDialogTask(this, version, appVersion, Build, 0));
        }

    }

    @Override
    public void onFailure(IOException e) {
        // 失败时不做处理
    }
}
