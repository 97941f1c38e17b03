// Stand-in for the QQ open SDK (open_sdk, not served here; a sign-in service, so a plain stand-in):
// com.tencent.tauth.Tencent with the members QqAuthManager and TencentLoginListener call (their code holds the
// SDK's createInstance/login/setOpenId/... bodies inlined). Members named a/b/c are internal helpers whose SDK names
// are not known; they keep the names the app calls.
package com.tencent.tauth;

import android.content.Context;

import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.auth.QQToken;

public class Tencent {
    /** The shared instance that createInstance keeps. */
    public static Tencent sInstance;
    public final QQAuth mQQAuth;

    public Tencent(String appId, Context context) {
        mQQAuth = new QQAuth(appId, context);
    }

    /** Reports a getter's result to the SDK's statistics; the stand-in keeps none. */
    public static void a(String api, Object result) {
    }

    /** Reports an API call to the SDK's statistics; the stand-in keeps none. */
    public static void b(String api, Object... params) {
    }

    /** The SDK's check that the app is set up for this app id (manifest entries); the stand-in needs none. */
    public static boolean c(Context context, String appId) {
        return true;
    }

    public boolean isSessionValid() {
        return mQQAuth.getQQToken().isSessionValid();
    }

    public void logout(Context context) {
        mQQAuth.getQQToken().setOpenId(null);
        mQQAuth.getQQToken().setAccessToken(null, "0");
    }

    public String getAppId() {
        return mQQAuth.getQQToken().getAppId();
    }

    public String getOpenId() {
        return mQQAuth.getQQToken().getOpenId();
    }

    public String getAccessToken() {
        return mQQAuth.getQQToken().getAccessToken();
    }

    public long getExpiresIn() {
        return mQQAuth.getQQToken().getExpireTime();
    }

    public QQToken getQQToken() {
        return mQQAuth.getQQToken();
    }
}
