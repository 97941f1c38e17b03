/*
 * Drives QQ login through the Tencent SDK. The constructor sets up the shared Tencent instance for
 * the app id and creates a TencentLoginListener bound to this manager. login() clears the saved
 * token, logs out any valid session and starts the SDK login, in OEM mode when a channel number is
 * found. onActivityResultData must receive the activity result so the returned Intent reaches a
 * listener. A completed login ends in TencentLoginListener, which stores the token through
 * saveToken. Both static methods read the static instance, so it must be assigned before either is
 * called.
 */
package com.elderex.reader.user;


import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.common.BaseApi;
import com.tencent.connect.common.UIListenerManager;
import com.tencent.open.log.SLog;
import com.tencent.open.utils.ApkExternalInfoTool;
import com.tencent.open.utils.Global;
import com.tencent.open.utils.OpenConfig;
import com.tencent.open.utils.ReportManager;
import com.tencent.open.utils.SystemUtils;
import com.tencent.open.utils.Util;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class QqAuthManager {
    /**
     * Read by login and onActivityResultData but never assigned in this class; while it is null,
     * login fails at requireNonNull and onActivityResultData throws NullPointerException.
     */
    public static QqAuthManager instance;
    /**
     * Read again by TencentLoginListener at each event, so it can be set or replaced after
     * construction and may be null.
     */
    public LoginCallback callback;
    public Context context;
    public Tencent tencent;
    public TencentLoginListener listener;

    public QqAuthManager(Context context) {
        // Only the application context is stored, so the manager kept in the static instance holds
        // no Activity reference.
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext;
        Tencent created;
        // Creates the shared SDK instance, or replaces it when it was made for another app id.
        synchronized (Tencent.class) {
            Global.setContext(applicationContext.getApplicationContext());
            SLog.i("openSDK_LOG.Tencent", "createInstance()  -- start, appId = YOUR_QQ_APP_ID");
            boolean empty = TextUtils.isEmpty("YOUR_QQ_APP_ID");
            created = null;
            // With an empty app id, tencent stays null and a later login throws
            // NullPointerException at isSessionValid().
            if (empty) {
                SLog.e("openSDK_LOG.Tencent", "appId should not be empty!");
            } else {
                Tencent shared = Tencent.sInstance;
                if (shared == null) {
                    Tencent.sInstance = new Tencent("YOUR_QQ_APP_ID", applicationContext);
                } else {
                    String appId = shared.getAppId();
                    SLog.i("openSDK_LOG.Tencent", "getAppId() appid =" + appId);
                    Tencent.a("getAppId", appId);
                    // An instance made for another app id is logged out before a new one replaces
                    // it, so its session does not stay active.
                    if (!"YOUR_QQ_APP_ID".equals(appId)) {
                        Tencent.sInstance.logout(applicationContext);
                        Tencent.sInstance = new Tencent("YOUR_QQ_APP_ID", applicationContext);
                    }
                }
                // When Tencent.c returns false, created stays null, so tencent is null even though
                // Tencent.sInstance was set above.
                if (Tencent.c(applicationContext, "YOUR_QQ_APP_ID")) {
                    Tencent.b("createInstance", "appid", "YOUR_QQ_APP_ID");
                    OpenConfig config = OpenConfig.getInstance(applicationContext, "YOUR_QQ_APP_ID");
                    ReportManager stats = ReportManager.getInstance();
                    // The report manager gets its OpenConfig before start() and is started only on
                    // this path.
                    stats.config = config;
                    stats.start();
                    SLog.i("openSDK_LOG.Tencent", "createInstance()  -- end");
                    created = Tencent.sInstance;
                }
            }
        }
        tencent = created;
        // The listener keeps a reference to this manager, so it sees later changes to callback and
        // tencent.
        listener = new TencentLoginListener(this);
    }

    /**
     * The three values go to separate keys of the default MMKV store in separate writes; login
     * passes "", "" and -1 to clear them.
     */
    public static void saveToken(String openId, String accessToken, long expiresIn) {
        MMKV.defaultMMKV().encode("qq_open_id", openId);
        MMKV.defaultMMKV().encode("qq_access_token", accessToken);
        MMKV.defaultMMKV().encode("qq_expires_in", expiresIn);
    }

    /**
     * onError carries no error details; the SDK's UiError is dropped before this interface is
     * called.
     */
    public interface LoginCallback {
        void onCancel();

        void onComplete(JSONObject response);

        void onError();
    }

    public static void onActivityResultData(int requestCode, int resultCode, Intent intent) {
        // The manager's own listener is only the fallback, used when the SDK has no listener
        // registered for the action that requestCode maps to.
        IUiListener listener = instance.listener;
        SLog.i("openSDK_LOG.Tencent", "onActivityResultData() reqcode = " + requestCode + ", resultcode = " + resultCode + ", data = null ? " + (intent == null) + ", listener = null ? " + (listener == null));
        Tencent.b("onActivityResultData", "requestCode", Integer.valueOf(requestCode), "resultCode", Integer.valueOf(resultCode));
        UIListenerManager listenerManager = UIListenerManager.getInstance();
        Objects.requireNonNull(listenerManager);
        SLog.i("openSDK_LOG.UIListenerManager", "onActivityResult req=" + requestCode + " res=" + resultCode);
        String action = SystemUtils.getActionFromRequestcode(requestCode);
        IUiListener registered;
        if (action == null) {
            SLog.e("openSDK_LOG.UIListenerManager", "getListner action is null! rquestCode=" + requestCode);
            registered = null;
        } else {
            registered = listenerManager.getListnerWithAction(action);
        }
        // With no registered listener, the manager's listener handles the result; the three
        // request codes only add a log line and do not change what happens next.
        if (registered == null) {
            if (listener == null) {
                SLog.e("openSDK_LOG.UIListenerManager", "onActivityResult can't find the listener");
                return;
            }
            if (requestCode == 11101) {
                SLog.e("openSDK_LOG.UIListenerManager", "登录的接口回调不能重新构建，暂时无法提供，先记录下来这种情况是否存在");
            } else if (requestCode == 11105) {
                SLog.e("openSDK_LOG.UIListenerManager", "Social Api 的接口回调需要使用param来重新构建，暂时无法提供，先记录下来这种情况是否存在");
            } else if (requestCode == 11106) {
                SLog.e("openSDK_LOG.UIListenerManager", "Social Api 的H5接口回调需要使用param来重新构建，暂时无法提供，先记录下来这种情况是否存在");
            }
        } else {
            // Only the local variable changes; instance.listener keeps pointing at the manager's
            // listener.
            listener = registered;
        }
        // Only Activity.RESULT_OK (-1) is parsed. Every other result code ends in onCancel, the
        // cancel path, at the end.
        if (resultCode == Activity.RESULT_OK) {
            if (intent == null) {
                // A success code with no Intent is reported as error -6, not as a cancel.
                listener.onError(new UiError(-6, "onActivityResult intent data is null.", "onActivityResult intent data is null."));
                return;
            }
            String intentAction = intent.getStringExtra("key_action");
            if ("action_login".equals(intentAction)) {
                // A missing error extra defaults to 0, so an Intent without key_error_code counts
                // as success.
                int errorCode = intent.getIntExtra("key_error_code", 0);
                if (errorCode == 0) {
                    String response = intent.getStringExtra("key_response");
                    if (response != null) {
                        try {
                            // A parse failure goes to the catch block and becomes error -4 with
                            // the raw response as detail.
                            listener.onComplete(Util.parseJson(response));
                            return;
                        } catch (JSONException e) {
                            listener.onError(new UiError(-4, "服务器返回数据格式有误!", response));
                            SLog.e("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, json error", e);
                            return;
                        }
                    }
                    SLog.d("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, onComplete");
                    JSONObject emptyResult = new JSONObject();
                    // With no key_response, completion is reported with an empty object, so
                    // TencentLoginListener falls back to "", "" and -1 for the token values.
                    listener.onComplete(emptyResult);
                    return;
                }
                SLog.e("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, onError = " + errorCode);
                listener.onError(new UiError(errorCode, intent.getStringExtra("key_error_msg"), intent.getStringExtra("key_error_detail")));
                return;
            }
            if ("action_share".equals(intentAction) || "action_request_avatar".equals(intentAction) || "action_request_dynamic_avatar".equals(intentAction) || "action_request_set_emotion".equals(intentAction) || "guildOpen".equals(intentAction)) {
                String result = intent.getStringExtra("result");
                String response = intent.getStringExtra("response");
                // The "result" extra decides the outcome; any other value, including null, returns
                // with no callback at all.
                if ("cancel".equals(result)) {
                    listener.onCancel();
                    return;
                } else if ("error".equals(result)) {
                    listener.onError(new UiError(-6, "unknown error", response + ""));
                    return;
                } else if ("complete".equals(result)) {
                    try {
                        // A missing response is reported as the object {"ret": 0} instead of an
                        // error.
                        listener.onComplete(new JSONObject(response == null ? "{\"ret\": 0}" : response));
                        return;
                    } catch (JSONException e2) {
                        SLog.e("openSDK_LOG.UIListenerManager", "JSONException", e2);
                        listener.onError(new UiError(-4, "json error", response + ""));
                        return;
                    }
                } else {
                    return;
                }
            } else if ("action_common_channel".equals(intentAction)) {
                int errorCode = intent.getIntExtra("key_error_code", 0);
                if (errorCode != 0) {
                    listener.onError(new UiError(errorCode, intent.getStringExtra("key_error_msg"), intent.getStringExtra("key_error_detail")));
                    return;
                }
                String response = intent.getStringExtra("response");
                if (response == null) {
                    JSONObject emptyResult = new JSONObject();
                    listener.onComplete(emptyResult);
                    return;
                }
                try {
                    String message = intent.getStringExtra("message");
                    JSONObject result = Util.parseJson(response);
                    // The "message" extra is added to the parsed object; with org.json, putting a
                    // null value removes the key rather than storing null.
                    result.put("message", message);
                    listener.onComplete(result);
                    return;
                } catch (JSONException ignored) {
                    listener.onError(new UiError(-4, "服务器返回数据格式有误!", response));
                    return;
                }
            } else {
                // Other actions are handled like a login result, but without log lines and with
                // "response" never read.
                int errorCode = intent.getIntExtra("key_error_code", 0);
                if (errorCode != 0) {
                    listener.onError(new UiError(errorCode, intent.getStringExtra("key_error_msg"), intent.getStringExtra("key_error_detail")));
                    return;
                }
                String response = intent.getStringExtra("key_response");
                if (response == null) {
                    JSONObject emptyResult = new JSONObject();
                    listener.onComplete(emptyResult);
                    return;
                }
                try {
                    listener.onComplete(Util.parseJson(response));
                    return;
                } catch (JSONException ignored) {
                    listener.onError(new UiError(-4, "服务器返回数据格式有误!", response));
                    return;
                }
            }
        }
        listener.onCancel();
    }

    /**
     * The stored session is cleared first. If isSessionValid() is still true after logout(), no
     * login starts and no callback fires.
     */
    public static void login(Activity activity) {
        // This dereferences the static instance, so login fails with NullPointerException until
        // instance is assigned.
        QqAuthManager manager = QqAuthManager.instance;
        Objects.requireNonNull(manager);
        // The saved token is cleared before any SDK call, so a cancelled or failed login leaves
        // "", "" and -1 in storage.
        saveToken("", "", -1L);
        // This needs tencent to be non-null; it is null when instance creation in the constructor
        // did not finish.
        if (manager.tencent.isSessionValid()) {
            activity.getApplicationContext();
            manager.tencent.logout(activity.getApplicationContext());
        }
        if (!manager.tencent.isSessionValid()) {
            Tencent tencent = manager.tencent;
            TencentLoginListener loginListener = manager.listener;
            Objects.requireNonNull(tencent);
            SLog.i("openSDK_LOG.Tencent", "login() with activity, scope is all");
            Tencent.b("login_scope", "scope", "all");
            QQAuth qqAuth = tencent.mQQAuth;
            Objects.requireNonNull(qqAuth);
            SLog.i("openSDK_LOG.QQAuth", "login()");
            SLog.i("openSDK_LOG.QQAuth", "-->login activity: " + activity);
            try {
                // When SystemUtils.d returns a path, that file is read for a channelNo property;
                // with no path, the normal login below runs.
                String path = SystemUtils.d(activity);
                if (path != null) {
                    File file = new File(path);
                    RandomAccessFile randomAccessFile = null;
                    String channelId = null;
                    // Reads the channel number stored in the file, if any.
                    try {
                        randomAccessFile = new RandomAccessFile(file, "r");
                        byte[] bytes = ApkExternalInfoTool.a(randomAccessFile);
                        if (bytes != null) {
                            ApkExternalInfoTool.ApkExternalInfo channelInfo = new ApkExternalInfoTool.ApkExternalInfo();
                            channelInfo.a(bytes);
                            channelId = channelInfo.a.getProperty("channelNo");
                        }
                    } catch (Throwable th) {
                        // The file is closed before rethrowing, and the outer catch logs the error
                        // and falls back to the normal login.
                        if (randomAccessFile != null) {
                            randomAccessFile.close();
                        }
                        throw th;
                    }
                    randomAccessFile.close();
                    // A non-empty channel number switches the SDK to OEM mode and fills its
                    // channel fields before logging in, then returns.
                    if (!TextUtils.isEmpty(channelId)) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("-->login channelId: ");
                        sb.append(channelId);
                        SLog.v("openSDK_LOG.QQAuth", sb.toString());
                        SLog.i("openSDK_LOG.QQAuth", "loginWithOEM");
                        BaseApi.isOEM = true;
                        BaseApi.installChannel = channelId.equals("") ? "null" : channelId;
                        BaseApi.registerChannel = channelId.equals("") ? "null" : channelId;
                        BaseApi.businessId = "null";
                        qqAuth.mAuthAgent.doLogin(activity, "all", loginListener);
                        return;
                    }
                }
            } catch (Throwable e) {
                SLog.e("openSDK_LOG.QQAuth", "-->login get channel id exception.", e);
            }
            SLog.d("openSDK_LOG.QQAuth", "-->login channelId is null ");
            // isOEM is a static flag, so it is reset here; otherwise OEM mode from an earlier
            // login would still apply.
            BaseApi.isOEM = false;
            qqAuth.mAuthAgent.doLogin(activity, "all", loginListener);
        }
    }
}
