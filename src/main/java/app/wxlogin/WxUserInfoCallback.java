/*
 * Handles the reply to a WeChat user-info request. On failure it posts a LoginRunnable that
 * restarts login with the same code and state. On success it parses the JSON, stores the nickname,
 * avatar URL and openid in the default MMKV, then posts a UiStateTask. If parsing fails, it posts
 * the activity's failed method instead.
 */
package app.wxlogin;

import common.UiStateTask;

import com.elderex.reader.wxapi.WXEntryActivity;
import com.tencent.mmkv.MMKV;

import http.Call;
import http.Callback;
import http.HttpResponse;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取微信用户信息的网络回调，成功后保存昵称、头像和openid
 */
public final class WxUserInfoCallback implements Callback {
    public final WXEntryActivity activity;
    public final String code;
    public final String state;

    public WxUserInfoCallback(WXEntryActivity activity, String code, String state) {
        this.activity = activity;
        this.code = code;
        this.state = state;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // This runs on the HTTP thread, so the new login attempt is handed to the activity's
        // handler.
        this.activity.handler.post(new LoginRunnable(this, this.code, this.state));
    }

    @Override
    public final void onResponse(Call call, HttpResponse response) throws IOException {
        String json = response.body.string();
        try {
            JSONObject userInfo = new JSONObject(json);
            String nickname = userInfo.getString("nickname");
            // Sex, country, province and city are read only to require them: getString throws
            // JSONException when a key is missing. A reply without any of them takes the catch
            // path, and nothing is stored.
            userInfo.get("sex").toString();
            String headImgUrl = userInfo.getString("headimgurl");
            userInfo.getString("country");
            String openId = userInfo.getString("openid");
            userInfo.getString("province");
            // Only an app bound to a WeChat open platform account gets a unionid.
            userInfo.optString("unionid");
            userInfo.getString("city");
            // The openid is saved under the key "uid", next to "name" and "HeaderImg".
            MMKV.defaultMMKV().encode("name", nickname);
            MMKV.defaultMMKV().encode("HeaderImg", headImgUrl);
            MMKV.defaultMMKV().encode("uid", openId);
            // The UI task is posted only after all three values are saved.
            this.activity.handler.post(new UiStateTask(this, 25));
        } catch (JSONException e) {
            e.printStackTrace();
            // This runs on the HTTP thread: the failure is told, and the screen closed, on the main
            // thread.
            this.activity.handler.post(this.activity::failed);
        }
    }
}
