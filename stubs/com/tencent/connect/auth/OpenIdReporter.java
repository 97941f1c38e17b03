// Stand-in for the QQ open SDK (open_sdk, not served here; a sign-in service, so a plain stand-in):
// the SDK helper that the app's inlined setOpenId calls once the session has its open id, handing it on to the SDK's
// reporting (the SDK ships it under an obfuscated name). The stand-in reports nothing.
package com.tencent.connect.auth;

import android.content.Context;

public class OpenIdReporter {
    public static void report(Context context, QQToken token) {
    }
}
