// Stand-in for the QQ open SDK (open_sdk, not served here; a sign-in service, so a plain stand-in):
// com.tencent.open.utils.SystemUtils: the action of a request code, and (d, name not known) the path of the
// app's APK, whose zip comment may name a login channel.
package com.tencent.open.utils;

import android.app.Activity;

public class SystemUtils {
    public static String getActionFromRequestcode(int requestCode) {
        return requestCode == 11101 ? "action_login" : null;
    }

    public static String d(Activity activity) {
        return activity.getApplicationInfo().sourceDir;
    }
}
