// Stand-in for the QQ open SDK (open_sdk, not served here; a sign-in service, so a plain stand-in):
// com.tencent.open.utils.HttpUtils: an open API request. The stand-in answers the one the app makes,
// user/get_simple_userinfo, itself on a worker thread: the profile of the account its login made (a nickname and
// avatar URL made from the open id), or the open API's token error when the session's token is missing.
package com.tencent.open.utils;

import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils {
    public static void requestAsync(QQToken token, Context context, String graphPath, Bundle params, String httpMethod,
                                    IRequestListener listener) {
        new Thread(() -> {
            JSONObject reply = new JSONObject();
            try {
                String openId = params.getString("openid");
                if (!"user/get_simple_userinfo".equals(graphPath)) {
                    reply.put("ret", -1).put("msg", "not served by the stand-in: " + graphPath);
                } else if (openId == null || params.getString("access_token") == null) {
                    reply.put("ret", 100016).put("msg", "access token check failed");
                } else {
                    reply.put("ret", 0).put("msg", "")
                            .put("nickname", "QQ用户" + openId.substring(0, 6))
                            .put("figureurl_2", "https://thirdqq.qlogo.cn/g?b=oidb&k=" + openId + "&s=100");
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            listener.onComplete(reply);
        }, "qq-open-api").start();
    }
}
