/*
 * Calls WXEntryActivity.login again with the stored code and state, on the activity taken from its
 * WxUserInfoCallback. That callback posts it to the activity's handler when its request fails.
 */
package app.wxlogin;

import com.elderex.reader.wxapi.WXEntryActivity;

/**
 * 获取用户信息失败后，在主线程中以相同参数再次调用WXEntryActivity.login
 */
public final class LoginRunnable implements Runnable {
    public final WxUserInfoCallback owner;
    public final String code;
    public final String state;

    public LoginRunnable(WxUserInfoCallback owner, String code, String state) {
        this.owner = owner;
        this.code = code;
        this.state = state;
    }

    @Override
    public final void run() {
        WXEntryActivity.login(owner.activity, code, state);
    }
}
