// Stand-in for the QQ open SDK (open_sdk, not served here; a sign-in service, so a plain stand-in):
// com.tencent.open.utils.OpenConfig, the SDK's settings for one app id (the stand-in has none to load).
package com.tencent.open.utils;

import android.content.Context;

public class OpenConfig {
    public static OpenConfig getInstance(Context context, String appId) {
        return new OpenConfig();
    }
}
