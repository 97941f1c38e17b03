package com.elderex.reader.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.elderex.reader.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import app.article.PostResultTask;
import app.wxlogin.WxHelper;
import app.wxlogin.WxUserInfoCallback;
import base.BaseActivity;
import http.Call;
import http.Callback;
import http.HttpResponse;
import network.ApiClient;

/**
 * WeChat's entry screen (started by WeChat, no layout): it receives the sign-in answer to
 * WxHelper.sendAuthRequest, trades its code for a token through WeChat's API, and asks for the
 * user's profile, which WxUserInfoCallback saves.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    // The app's WeChat registration (the Application registers APP_ID with WeChat's API).
    public static final String APP_ID = "YOUR_WX_APP_ID";
    public static final String APP_SECRET = "YOUR_WX_APP_SECRET";

    // The kind of WeChat request being answered; the app only sends sign-in requests (0).
    public static int flag = 0;

    public final Handler handler = new Handler();
    // The code and state of the sign-in answer, kept for the profile request.
    public String code = "";
    public String state = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent that is not from WeChat brings no answer, so the screen closes.
        if (!WxHelper.api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls then see the answer WeChat just delivered, not the one that
        // started the screen.
        setIntent(intent);
        // A second answer can reach the screen while it is still open. It is handled the same way
        // as in onCreate.
        WxHelper.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful sign-in answer goes on. Any other kind of answer, or any error code,
        // closes the screen, and a user cancel gets its own message.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendAuth.Resp) {
            SendAuth.Resp auth = (SendAuth.Resp) resp;
            login(this, auth.code, auth.state);
        } else {
            Toast.makeText(this, getString(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? R.string.login_cancel : R.string.login_failed), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Trades the sign-in code for an access token; the reply reaches handleResult through
     * WxEntryCallback. LoginRunnable calls this again when the profile request failed.
     */
    public static void login(WXEntryActivity activity, String code, String state) {
        // Kept on the activity because WxUserInfoCallback and a repeat login read them later.
        activity.code = code;
        activity.state = state;
        // The token exchange is an OAuth authorization_code grant. Its reply is handled on the
        // handler's thread through WxEntryCallback.
        ApiClient.getInstance().newCall(ApiClient.WX_ACCESS_TOKEN_URL + "?appid=" + APP_ID + "&secret=" + APP_SECRET
                + "&code=" + code + "&grant_type=authorization_code").enqueue(activity.new WxEntryCallback());
    }

    /**
     * The token reply: with a token and openid the profile is requested, otherwise the sign-in
     * failed.
     */
    public void handleResult(String body) {
        try {
            JSONObject token = new JSONObject(body);
            // getString throws JSONException when "access_token" or "openid" is missing, so a
            // reply without them ends in failed().
            String url = ApiClient.WX_USER_INFO_URL + "?access_token=" + token.getString("access_token") + "&openid=" + token.getString("openid");
            ApiClient.getInstance().newCall(url).enqueue(new WxUserInfoCallback(this, code, state));
        } catch (JSONException e) {
            failed();
        }
    }

    public void failed() {
        Toast.makeText(this, getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * The callback of the token request; the reply goes to the screen through host (PostResultTask
     * with a type of 4 or more).
     */
    public class WxEntryCallback implements Callback {
        public final WXEntryActivity host = WXEntryActivity.this;

        @Override
        public void onFailure(Call call, IOException e) {
            // The Handler was created with the activity, so the toast and finish run on the UI
            // thread.
            host.handler.post(host::failed);
        }

        @Override
        public void onResponse(Call call, HttpResponse response) throws IOException {
            // The body is read here on the callback's thread and only the string is posted.
            host.handler.post(new PostResultTask(this, response.body.string(), 4));
        }
    }
}
