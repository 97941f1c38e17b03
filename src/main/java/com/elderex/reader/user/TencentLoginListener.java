/*
 * Handles the result of the SDK login and turns it into a stored session. On completion it reads
 * openid, access_token and expires_time, with missing keys leaving "", "" and -1. It writes these
 * into the SDK's QQToken, reads them back through Tencent and saves them with
 * QqAuthManager.saveToken. It then starts an asynchronous profile request whose result reaches the
 * manager's callback through LoginCallbackAdapter. The callback's onComplete therefore gets the
 * profile response, not the login result.
 */
package com.elderex.reader.user;

import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.OpenIdReporter;
import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.BaseApi;
import com.tencent.open.log.SLog;
import com.tencent.open.utils.Global;
import com.tencent.open.utils.HttpUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the result of the login that QqAuthManager.login starts. onCancel and onError pass
 * cancel and error to the manager's callback, read at each call, so a callback set after
 * construction is still used and a null one is skipped.
 */
public final class TencentLoginListener implements IUiListener {
    public final QqAuthManager authManager;

    @Override
    public final void onError(UiError error) {
        QqAuthManager.LoginCallback callback = authManager.callback;
        if (callback != null) {
            callback.onError();
        }
    }

    @Override
    public final void onCancel() {
        QqAuthManager.LoginCallback callback = authManager.callback;
        if (callback != null) {
            callback.onCancel();
        }
    }

    @Override
    public final void onComplete(Object obj) {
        QqAuthManager authManager = this.authManager;
        Objects.requireNonNull(authManager);
        String responseOpenId = "";
        try {
            // Each key is read on its own, so a missing one only keeps its default; a result that
            // is not a JSONObject throws ClassCastException instead.
            responseOpenId = ((JSONObject) obj).getString("openid");
        } catch (JSONException ignored) {
        }
        String token = "";
        try {
            token = ((JSONObject) obj).getString("access_token");
        } catch (JSONException ignored) {
        }
        Long expiresTime = -1L;
        try {
            // getLong also accepts a numeric string, and a missing or non-numeric value keeps -1.
            expiresTime = ((JSONObject) obj).getLong("expires_time");
        } catch (JSONException ignored) {
        }
        long longValue = expiresTime.longValue();
        Tencent tencent = authManager.tencent;
        Objects.requireNonNull(tencent);
        SLog.i("openSDK_LOG.Tencent", "setOpenId() --start");
        Tencent.b("setOpenId");
        QQAuth qqAuth = tencent.mQQAuth;
        Context context = Global.getContext();
        Objects.requireNonNull(qqAuth);
        SLog.i("openSDK_LOG.QQAuth", "setOpenId() --start");
        qqAuth.getQQToken().setOpenId(responseOpenId);
        OpenIdReporter.report(context, qqAuth.getQQToken());
        SLog.i("openSDK_LOG.QQAuth", "setOpenId() --end");
        SLog.i("openSDK_LOG.Tencent", "setOpenId() --end");
        // The expiry is passed to the SDK as a decimal string; for example, a missing expires_time
        // becomes "-1".
        String expiresText = String.valueOf(longValue);
        Objects.requireNonNull(tencent);
        SLog.i("openSDK_LOG.Tencent", "setAccessToken(), expiresIn = " + expiresText);
        Tencent.b("setAccessToken");
        Objects.requireNonNull(qqAuth);
        SLog.i("openSDK_LOG.QQAuth", "setAccessToken(), validTimeInSecond = " + expiresText);
        qqAuth.getQQToken().setAccessToken(token, expiresText);
        // The saved values are read back from the SDK after the setters run, not taken directly
        // from the login response.
        String openId = this.authManager.tencent.getOpenId();
        SLog.i("openSDK_LOG.Tencent", "getOpenId() openid= " + openId);
        Tencent.b("getOpenId");
        String accessToken = this.authManager.tencent.getAccessToken();
        SLog.i("openSDK_LOG.Tencent", "getAccessToken()");
        Tencent.b("getAccessToken");
        long expiresIn = this.authManager.tencent.getExpiresIn();
        SLog.i("openSDK_LOG.Tencent", "getExpiresIn() expiresin= " + expiresIn);
        Tencent.a("getExpiresIn", expiresIn);
        QqAuthManager.saveToken(openId, accessToken, expiresIn);
        // The callback is captured now, so replacing authManager.callback later does not affect
        // this profile request; a null callback makes the adapter ignore the reply.
        QqAuthManager.LoginCallback callback = authManager.callback;
        Objects.requireNonNull(tencent);
        SLog.i("openSDK_LOG.Tencent", "getQQToken()");
        Tencent.b("getQQToken");
        QQToken qqToken = tencent.getQQToken();
        BaseApi userInfo = new UserInfo(qqToken);
        LoginCallbackAdapter adapter = new LoginCallbackAdapter(callback);
        Bundle bundle = userInfo.composeCGIParams();
        // The profile reply arrives on this listener and is passed to the adapter, which forwards
        // it as the callback's onComplete, onError or onCancel.
        BaseApi.TempRequestListener requestListener = userInfo.new TempRequestListener(adapter);
        QQToken requestToken = userInfo.mToken;
        // Fetch the user's profile once the session is stored.
        HttpUtils.requestAsync(requestToken, Global.getContext(), "user/get_simple_userinfo", bundle, "GET", requestListener);
    }

    public TencentLoginListener(QqAuthManager qqAuthManager) {
        this.authManager = qqAuthManager;
    }
}
