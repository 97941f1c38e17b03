// Stand-in for the QQ open SDK (open_sdk, not served here; a sign-in service, so a plain stand-in):
// com.tencent.connect.common.BaseApi, the base of the open API calls (UserInfo): the session's parameters and the
// listener that hands a request's reply to an IUiListener on the main thread.
package com.tencent.connect.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IRequestListener;
import com.tencent.tauth.IUiListener;

import org.json.JSONObject;

public class BaseApi {
    /** Login channel settings, set by a login from a pre-installed (OEM) build. */
    public static boolean isOEM;
    public static String installChannel;
    public static String registerChannel;
    public static String businessId;

    public QQToken mToken;

    public BaseApi(QQToken token) {
        mToken = token;
    }

    /** The parameters every open API request carries: app id, token and open id. */
    public Bundle composeCGIParams() {
        Bundle params = new Bundle();
        params.putString("format", "json");
        params.putString("oauth_consumer_key", mToken.getAppId());
        params.putString("access_token", mToken.getAccessToken());
        params.putString("openid", mToken.getOpenId());
        return params;
    }

    public class TempRequestListener implements IRequestListener {
        private final IUiListener listener;
        private final Handler handler = new Handler(Looper.getMainLooper());

        public TempRequestListener(IUiListener listener) {
            this.listener = listener;
        }

        @Override
        public void onComplete(JSONObject response) {
            handler.post(() -> listener.onComplete(response));
        }
    }
}
