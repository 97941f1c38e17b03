// Stand-in for the QQ open SDK (open_sdk, not served here; a sign-in service, so a plain stand-in):
// com.tencent.connect.auth.AuthAgent, which runs a login. Instead of opening QQ it answers at once (on the main
// thread, as the SDK's result arrives) with an account it makes for this app: an open id fixed per app id and app,
// a fresh access token and an expiry 90 days on, in the fields the SDK's login reply has.
package com.tencent.connect.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

public class AuthAgent {
    private static final long EXPIRES_IN = 90L * 24 * 3600;
    private final QQToken token;

    public AuthAgent(QQToken token) {
        this.token = token;
    }

    public int doLogin(Activity activity, String scope, IUiListener listener) {
        String account = token.getAppId() + ":" + activity.getPackageName();
        String openId = hex(UUID.nameUUIDFromBytes(account.getBytes(StandardCharsets.UTF_8)));
        String accessToken = hex(UUID.randomUUID());
        JSONObject reply = new JSONObject();
        try {
            reply.put("ret", 0);
            reply.put("openid", openId);
            reply.put("access_token", accessToken);
            reply.put("expires_in", EXPIRES_IN);
            reply.put("expires_time", System.currentTimeMillis() + EXPIRES_IN * 1000);
            reply.put("msg", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(reply));
        return 0;
    }

    private static String hex(UUID uuid) {
        return uuid.toString().replace("-", "").toUpperCase(Locale.ROOT);
    }
}
