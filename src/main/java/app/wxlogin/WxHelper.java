/*
 * Keeps the WeChat API and a Context in static fields and sends a login authorization request. The
 * request goes out only after checking that the context is set and the WeChat client is installed.
 */
package app.wxlogin;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 微信的帮助类
 */
public final class WxHelper {
    /**
     * Both fields are assigned outside this class and must be set before sendAuthRequest runs;
     * only context is checked for null.
     */
    public static IWXAPI api;
    public static Context context;


    public static void sendAuthRequest() {
        if (context == null) {
            Toast.makeText(context, "你没有初始化,请在Application中做初始化动作,请调用 initWx(context)方法", Toast.LENGTH_SHORT).show();
            return;
        }
        //判断是否安装了微信客户端
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        //发起登录请求
        SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope asks for access to the user's profile, not just a silent
        // login.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test_neng";
        api.sendReq(req);
    }
}
