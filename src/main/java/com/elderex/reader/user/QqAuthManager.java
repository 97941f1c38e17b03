package com.elderex.reader.user;

import app.clicks.b0_2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * login and onActivityResultData go through the static instance, which must be assigned first, or
 * both throw NullPointerException.
 */
public final class QqAuthManager {
    public static QqAuthManager instance;
    public LoginCallback callback;
    public Context context;
    public j7.d_2 tencent;
    public TencentLoginListener listener;

    public QqAuthManager(Context context) {
        // Only the application context is kept, so the activity passed in is not held.
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext;
        j7.d_2 created;
        // Creates the shared SDK instance, or replaces it when it was made for another app id.
        synchronized (j7.d_2.class) {
            g7.e_2.a = applicationContext.getApplicationContext();
            f7.a_2.g("openSDK_LOG.Tencent", "createInstance()  -- start, appId = YOUR_QQ_APP_ID");
            boolean empty = TextUtils.isEmpty("YOUR_QQ_APP_ID");
            created = null;
            // With an empty app id, tencent stays null and a later login throws
            // NullPointerException at d().
            if (empty) {
                f7.a_2.d("openSDK_LOG.Tencent", "appId should not be empty!");
            } else {
                j7.d_2 shared = j7.d_2.b;
                if (shared == null) {
                    j7.d_2.b = new j7.d_2("YOUR_QQ_APP_ID", applicationContext);
                } else {
                    String appId = shared.a.b.a;
                    f7.a_2.g("openSDK_LOG.Tencent", "getAppId() appid =" + appId);
                    j7.d_2.a("getAppId", appId);
                    if (!"YOUR_QQ_APP_ID".equals(appId)) {
                        j7.d_2.b.e();
                        j7.d_2.b = new j7.d_2("YOUR_QQ_APP_ID", applicationContext);
                    }
                }
                // created is set only when this check passes. Otherwise tencent stays null even
                // though the shared instance was already stored.
                if (j7.d_2.c(applicationContext, "YOUR_QQ_APP_ID")) {
                    j7.d_2.b("createInstance", "appid", "YOUR_QQ_APP_ID");
                    g7.f_2 config = g7.f_2.b(applicationContext, "YOUR_QQ_APP_ID");
                    c7.e_2 stats = c7.e_2.a();
                    stats.a = config;
                    stats.d();
                    f7.a_2.g("openSDK_LOG.Tencent", "createInstance()  -- end");
                    created = j7.d_2.b;
                }
            }
        }
        tencent = created;
        // One listener per manager, reused by every login it starts.
        listener = new TencentLoginListener(this);
    }

    /**
     * Fixed keys. login writes "", "" and -1 before starting, so a cancelled or failed login
     * leaves no earlier session behind.
     */
    public static void saveToken(String openId, String accessToken, long expiresIn) {
        MMKV.e().h("qq_open_id", openId);
        MMKV.e().h("qq_access_token", accessToken);
        MMKV.e().g("qq_expires_in", expiresIn);
    }

    /**
     * onComplete receives the profile response requested after login, not the login result itself.
     */
    public interface LoginCallback {
        void onCancel();

        void onComplete(JSONObject response);

        void onError();
    }

    /**
     * A listener registered for the request code's action wins over this manager's listener. With
     * neither, the result is dropped after a log line.
     */
    public static void onActivityResultData(int i, int i2, Intent intent) {
        j7.c listener = instance.listener;
        f7.a_2.g("openSDK_LOG.Tencent", "onActivityResultData() reqcode = " + i + ", resultcode = " + i2 + ", data = null ? " + (intent == null) + ", listener = null ? " + (listener == null));
        j7.d_2.b("onActivityResultData", "requestCode", Integer.valueOf(i), "resultCode", Integer.valueOf(i2));
        z6.c listenerManager = z6.c.a();
        Objects.requireNonNull(listenerManager);
        f7.a_2.g("openSDK_LOG.UIListenerManager", "onActivityResult req=" + i + " res=" + i2);
        String action = g7.h_2.c(i);
        j7.c registered;
        if (action == null) {
            f7.a_2.d("openSDK_LOG.UIListenerManager", "getListner action is null! rquestCode=" + i);
            registered = null;
        } else {
            registered = listenerManager.b(action);
        }
        if (registered == null) {
            if (listener == null) {
                f7.a_2.d("openSDK_LOG.UIListenerManager", "onActivityResult can't find the listener");
                return;
            }
            // For these codes without a registered listener only a note is logged, and the
            // manager's listener is still used.
            if (i == 11101) {
                f7.a_2.d("openSDK_LOG.UIListenerManager", "登录的接口回调不能重新构建，暂时无法提供，先记录下来这种情况是否存在");
            } else if (i == 11105) {
                f7.a_2.d("openSDK_LOG.UIListenerManager", "Social Api 的接口回调需要使用param来重新构建，暂时无法提供，先记录下来这种情况是否存在");
            } else if (i == 11106) {
                f7.a_2.d("openSDK_LOG.UIListenerManager", "Social Api 的H5接口回调需要使用param来重新构建，暂时无法提供，先记录下来这种情况是否存在");
            }
        } else {
            listener = registered;
        }
        // Only Activity.RESULT_OK (-1) is parsed. Every other result code ends in a, the cancel
        // path, at the end.
        if (i2 == -1) {
            if (intent == null) {
                listener.b(new j7.e_2(-6, "onActivityResult intent data is null.", "onActivityResult intent data is null."));
                return;
            }
            String stringExtra = intent.getStringExtra("key_action");
            // Login results use error code 0 for success. A missing key_response completes with an
            // empty JSONObject instead of failing. Unparsable text gives error -4.
            if ("action_login".equals(stringExtra)) {
                int intExtra = intent.getIntExtra("key_error_code", 0);
                if (intExtra == 0) {
                    String stringExtra2 = intent.getStringExtra("key_response");
                    if (stringExtra2 != null) {
                        try {
                            listener.c(g7.j_2.l(stringExtra2));
                            return;
                        } catch (JSONException e) {
                            listener.b(new j7.e_2(-4, "服务器返回数据格式有误!", stringExtra2));
                            f7.a_2.e("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, json error", e);
                            return;
                        }
                    }
                    f7.a_2.c("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, onComplete");
                    JSONObject emptyResult = new JSONObject();
                    listener.c(emptyResult);
                    return;
                }
                f7.a_2.d("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, onError = " + intExtra);
                listener.b(new j7.e_2(intExtra, intent.getStringExtra("key_error_msg"), intent.getStringExtra("key_error_detail")));
                return;
            }
            // These actions report through "result" and "response". A result other than cancel,
            // error or complete returns without calling the listener.
            if ("action_share".equals(stringExtra) || "action_request_avatar".equals(stringExtra) || "action_request_dynamic_avatar".equals(stringExtra) || "action_request_set_emotion".equals(stringExtra) || "guildOpen".equals(stringExtra)) {
                String stringExtra3 = intent.getStringExtra("result");
                String stringExtra4 = intent.getStringExtra("response");
                if ("cancel".equals(stringExtra3)) {
                    listener.a();
                    return;
                } else if ("error".equals(stringExtra3)) {
                    listener.b(new j7.e_2(-6, "unknown error", b0_2.c(stringExtra4, "")));
                    return;
                } else if ("complete".equals(stringExtra3)) {
                    try {
                        // A missing response on complete is reported as {"ret": 0}.
                        listener.c(new JSONObject(stringExtra4 == null ? "{\"ret\": 0}" : stringExtra4));
                        return;
                    } catch (JSONException e2) {
                        f7.a_2.e("openSDK_LOG.UIListenerManager", "JSONException", e2);
                        listener.b(new j7.e_2(-4, "json error", b0_2.c(stringExtra4, "")));
                        return;
                    }
                } else {
                    return;
                }
            } else if ("action_common_channel".equals(stringExtra)) {
                int intExtra2 = intent.getIntExtra("key_error_code", 0);
                if (intExtra2 != 0) {
                    listener.b(new j7.e_2(intExtra2, intent.getStringExtra("key_error_msg"), intent.getStringExtra("key_error_detail")));
                    return;
                }
                String stringExtra5 = intent.getStringExtra("response");
                if (stringExtra5 == null) {
                    JSONObject emptyResult = new JSONObject();
                    listener.c(emptyResult);
                    return;
                }
                try {
                    String stringExtra6 = intent.getStringExtra("message");
                    JSONObject result = g7.j_2.l(stringExtra5);
                    result.put("message", stringExtra6);
                    listener.c(result);
                    return;
                } catch (JSONException ignored) {
                    listener.b(new j7.e_2(-4, "服务器返回数据格式有误!", stringExtra5));
                    return;
                }
            } else {
                // Any other action is read with the same keys as login.
                int intExtra3 = intent.getIntExtra("key_error_code", 0);
                if (intExtra3 != 0) {
                    listener.b(new j7.e_2(intExtra3, intent.getStringExtra("key_error_msg"), intent.getStringExtra("key_error_detail")));
                    return;
                }
                String stringExtra7 = intent.getStringExtra("key_response");
                if (stringExtra7 == null) {
                    JSONObject emptyResult = new JSONObject();
                    listener.c(emptyResult);
                    return;
                }
                try {
                    listener.c(g7.j_2.l(stringExtra7));
                    return;
                } catch (JSONException ignored) {
                    listener.b(new j7.e_2(-4, "服务器返回数据格式有误!", stringExtra7));
                    return;
                }
            }
        }
        listener.a();
    }

    /**
     * The stored session is cleared first. If d() is still true after e(), no login starts and no
     * callback fires.
     */
    public static void login(Activity activity) {
        QqAuthManager manager = QqAuthManager.instance;
        Objects.requireNonNull(manager);
        saveToken("", "", -1L);
        if (manager.tencent.d()) {
            activity.getApplicationContext();
            manager.tencent.e();
        }
        if (!manager.tencent.d()) {
            j7.d_2 tencent = manager.tencent;
            TencentLoginListener loginListener = manager.listener;
            Objects.requireNonNull(tencent);
            f7.a_2.g("openSDK_LOG.Tencent", "login() with activity, scope is all");
            j7.d_2.b("login_scope", "scope", "all");
            y6.m qqAuth = tencent.a;
            Objects.requireNonNull(qqAuth);
            f7.a_2.g("openSDK_LOG.QQAuth", "login()");
            f7.a_2.g("openSDK_LOG.QQAuth", "-->login activity: " + activity);
            try {
                // Any exception while reading the channel, including from close, is logged, and
                // the plain login below runs instead.
                String path = g7.h_2.d(activity);
                if (path != null) {
                    File file = new File(path);
                    RandomAccessFile randomAccessFile = null;
                    String channelId = null;
                    // Reads the channel number stored in the file, if any.
                    try {
                        randomAccessFile = new RandomAccessFile(file, "r");
                        byte[] bytes = g7.c.a(randomAccessFile);
                        if (bytes != null) {
                            g7.c.a_2 channelInfo = new g7.c.a_2();
                            channelInfo.a(bytes);
                            channelId = channelInfo.a.getProperty("channelNo");
                        }
                    } catch (Throwable th) {
                        if (randomAccessFile != null) {
                            randomAccessFile.close();
                        }
                        throw th;
                    }
                    // Closed here on success. The catch above closes on failure and rethrows to
                    // the outer catch.
                    randomAccessFile.close();
                    // A non-empty channel id takes the channel login and returns. Otherwise the
                    // plain login runs with the flag cleared.
                    if (!TextUtils.isEmpty(channelId)) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("-->login channelId: ");
                        sb.append(channelId);
                        f7.a_2.i("openSDK_LOG.QQAuth", sb.toString());
                        f7.a_2.g("openSDK_LOG.QQAuth", "loginWithOEM");
                        z6.a_2.e = true;
                        z6.a_2.b = channelId.equals("") ? "null" : channelId;
                        z6.a_2.c_3 = channelId.equals("") ? "null" : channelId;
                        z6.a_2.d = "null";
                        qqAuth.a.c(activity, loginListener);
                        return;
                    }
                }
            } catch (Throwable e) {
                f7.a_2.e("openSDK_LOG.QQAuth", "-->login get channel id exception.", e);
            }
            f7.a_2.c("openSDK_LOG.QQAuth", "-->login channelId is null ");
            // Reset so a flag set by an earlier channel login does not carry into this one.
            z6.a_2.e = false;
            qqAuth.a.c(activity, loginListener);
        }
    }
}
