package com.elderex.reader.user;

import android.content.Context;
import android.os.Bundle;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the result of the login that QqAuthManager.login starts. a and b pass cancel and error
 * to the manager's callback, read at each call, so a callback set after construction is still used
 * and a null one is skipped.
 */
public final class TencentLoginListener implements j7.c {
    public final QqAuthManager authManager;

    @Override // j7.c
    public final void b(j7.e_2 error) {
        QqAuthManager.LoginCallback callback = authManager.callback;
        if (callback != null) {
            callback.onError();
        }
    }

    @Override // j7.c
    public final void a() {
        QqAuthManager.LoginCallback callback = authManager.callback;
        if (callback != null) {
            callback.onCancel();
        }
    }

    @Override // j7.c
    public final void c(Object obj) {
        QqAuthManager authManager = this.authManager;
        Objects.requireNonNull(authManager);
        String str = "";
        try {
            str = ((JSONObject) obj).getString("openid");
        } catch (JSONException ignored) {
        }
        String token = "";
        try {
            token = ((JSONObject) obj).getString("access_token");
        } catch (JSONException ignored) {
        }
        Long expiresTime = -1L;
        try {
            expiresTime = ((JSONObject) obj).getLong("expires_time");
        } catch (JSONException ignored) {
        }
        long longValue = expiresTime.longValue();
        j7.d_2 tencent = authManager.tencent;
        Objects.requireNonNull(tencent);
        f7.a_2.g("openSDK_LOG.Tencent", "setOpenId() --start");
        j7.d_2.b("setOpenId");
        y6.m qqAuth = tencent.a;
        Context globalContext = g7.e_2.a;
        Context context = globalContext == null ? null : globalContext;
        Objects.requireNonNull(qqAuth);
        f7.a_2.g("openSDK_LOG.QQAuth", "setOpenId() --start");
        qqAuth.b.g(str);
        a8.k_2.k(context, qqAuth.b);
        f7.a_2.g("openSDK_LOG.QQAuth", "setOpenId() --end");
        f7.a_2.g("openSDK_LOG.Tencent", "setOpenId() --end");
        j7.d_2 tencent2 = authManager.tencent;
        // The expiry is handed on as its decimal text, so a missing expires_time arrives as "-1".
        String valueOf = String.valueOf(longValue);
        Objects.requireNonNull(tencent2);
        f7.a_2.g("openSDK_LOG.Tencent", "setAccessToken(), expiresIn = " + valueOf);
        j7.d_2.b("setAccessToken");
        y6.m qqAuth2 = tencent2.a;
        Objects.requireNonNull(qqAuth2);
        f7.a_2.g("openSDK_LOG.QQAuth", "setAccessToken(), validTimeInSecond = " + valueOf);
        qqAuth2.b.f(token, valueOf);
        // The saved values are read back from the token object rather than taken from the
        // response, so the stored session matches what the token holds.
        String openId = this.authManager.tencent.a.b.c_3;
        f7.a_2.g("openSDK_LOG.Tencent", "getOpenId() openid= " + openId);
        j7.d_2.b("getOpenId");
        String accessToken = this.authManager.tencent.a.b.b;
        f7.a_2.g("openSDK_LOG.Tencent", "getAccessToken()");
        j7.d_2.b("getAccessToken");
        long expiresIn = this.authManager.tencent.a.b.d;
        f7.a_2.g("openSDK_LOG.Tencent", "getExpiresIn() expiresin= " + expiresIn);
        j7.d_2.a("getExpiresIn", expiresIn);
        // Stored before the profile request, so the session is kept even if that request fails.
        QqAuthManager.saveToken(openId, accessToken, expiresIn);
        QqAuthManager authManager2 = this.authManager;
        QqAuthManager.LoginCallback callback = authManager2.callback;
        j7.d_2 tencent3 = authManager2.tencent;
        Objects.requireNonNull(tencent3);
        f7.a_2.g("openSDK_LOG.Tencent", "getQQToken()");
        j7.d_2.b("getQQToken");
        y6.f_2 qqToken = tencent3.a.b;
        z6.a_2 userInfo = new w6.a_2(qqToken);
        // The callback's onComplete is reached only through this profile request, never directly
        // from the login result. The callback is the one set when the login succeeded.
        LoginCallbackAdapter adapter = new LoginCallbackAdapter(callback);
        Bundle bundle = userInfo.b();
        z6.a_2.a_3 requestListener = userInfo.new a_3(adapter);
        y6.f_2 requestToken = userInfo.a;
        Context globalContext2 = g7.e_2.a;
        // Fetch the user's profile once the session is stored.
        g7.a_2.f(requestToken, globalContext2 == null ? null : globalContext2, "user/get_simple_userinfo", bundle, "GET", requestListener);
    }

    public TencentLoginListener(QqAuthManager qqAuthManager) {
        this.authManager = qqAuthManager;
    }
}
