/*
 * Broadcast receiver driven by the int extra "action". Value 2 refreshes the user info on the
 * fragment, value 17 sends a login request to the server and stores the counts it returns, and
 * other values do nothing. Network results arrive on the callback thread, so UI changes are posted
 * to the fragment's uiHandler as tasks.
 */
package app.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import common.UiStateTask;

import com.elderex.reader.json.user;

import app.article.callbacks.UiTask;
import app.user.handlers.AppPrefs;
import common.HandlerTask;
import views.ViewBindings;
import http.HttpResponse;
import com.google.gson.Gson;
import network.ApiClient;

import java.io.IOException;

// 同步广播接收器
public final class SyncActionReceiver extends BroadcastReceiver {
    public final PersonFragment fragment;

    public SyncActionReceiver(PersonFragment owner) {
        super();
        fragment = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (intent.getExtras().getInt("action")) {
            case 2:
                fragment.refreshUserInfo();
                break;
            case 17:
                // Parameters are packed into one string of "(key,value)" pairs joined by "%%", for
                // example "(uid,42)%%(username,x)". The values come from the device id and from
                // AppPrefs.
                ApiClient.getInstance().post(ApiClient.USER_LOGIN, "(imei," + ViewBindings.getPseudoDeviceId()
                                             + ")%%(uid," + AppPrefs.getUid()
                                             + ")%%(username," + AppPrefs.getUserName()
                                             + ")%%(header," + AppPrefs.getHeaderImg()
                                             + ")", new ApiClient.HttpCallback() {
                    @Override
                    public final void onFailure(IOException e) {
                        fragment.uiHandler.post(new UiStateTask(SyncActionReceiver.this, 10));
                    }

                    @Override
                    public final void onResponse(HttpResponse response) throws IOException {
                        String data = response.body.string();
                        // Posted on every response, before the body is checked.
                        fragment.uiHandler.post(new common.UiResultTask(SyncActionReceiver.this, 13));
                        // A body containing "username" is treated as user JSON. The counts are
                        // copied into AppPrefs before UiTask action 9 is posted, so the UI reads
                        // the new values.
                        if (data.contains("username")) {
                            user userInfo = new Gson().fromJson(data, user.class);
                            AppPrefs.setIdeasCount(userInfo.getNumber_ideas());
                            AppPrefs.setFavoriteCount(userInfo.getNumber_favorite());
                            AppPrefs.setRegisterTime(userInfo.getRegisterTime());
                            AppPrefs.setReadCount(userInfo.getNumber_read_article());
                            AppPrefs.setUnderlineCount(userInfo.getNumber_underline());
                            AppPrefs.setNotifyCount(userInfo.getNumber_notify());
                            fragment.uiHandler.post(new UiTask(SyncActionReceiver.this, 9));
                        } else {
                            // Otherwise the progress dialog held in fragment.loadingDialog is
                            // dismissed and HandlerTask action 15 is posted.
                            fragment.loadingDialog.progressDialog.dismiss();
                            fragment.uiHandler.post(new HandlerTask(SyncActionReceiver.this, 15));
                        }
                    }
                });
                break;
        }
    }
}
