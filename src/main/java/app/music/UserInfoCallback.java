/*
 * Stores a fetched user profile locally. Failures, and bodies that are "empty" or lack "username",
 * are ignored and leave the stored values unchanged. Otherwise the counts go into AppPrefs, and
 * the read character count and read time go into MMKV under "ReadChar" and "ReadTime". HandlerTask
 * action 14 is then posted so the fragment can show them.
 */
package app.music;

import com.elderex.reader.json.user;
import com.tencent.mmkv.MMKV;

import app.user.handlers.AppPrefs;
import common.HandlerTask;
import http.HttpResponse;
import com.google.gson.Gson;
import network.ApiClient;

import java.io.IOException;

// 用户信息回调
public final class UserInfoCallback implements ApiClient.HttpCallback {
    public final PersonFragment fragment;

    public UserInfoCallback(PersonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(IOException e) {

    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        String data = response.body.string();
        System.out.println("数据 = " + data);
        if ("empty".equals(data) || !data.contains("username")) {
            return;
        }
        user userInfo = new Gson().fromJson(data, user.class);
        AppPrefs.setIdeasCount(userInfo.getNumber_ideas());
        AppPrefs.setFavoriteCount(userInfo.getNumber_favorite());
        AppPrefs.setRegisterTime(userInfo.getRegisterTime());
        AppPrefs.setReadCount(userInfo.getNumber_read_article());
        AppPrefs.setUnderlineCount(userInfo.getNumber_underline());
        AppPrefs.setNotifyCount(userInfo.getNumber_notify());
        // These are the same keys and types that ResetStatsCallback zeroes on logout.
        int charCount = userInfo.getNumber_char();
        MMKV.defaultMMKV().encode("ReadChar", charCount);
        long readTime = userInfo.getReadTime();
        MMKV.defaultMMKV().encode("ReadTime", readTime);
        fragment.uiHandler.post(new HandlerTask(this, 14));
    }
}
