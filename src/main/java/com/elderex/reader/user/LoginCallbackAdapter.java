/*
 * Passes the SDK listener's complete, error and cancel events on to a LoginCallback and drops the
 * UiError details. When the callback is null, each event does nothing.
 */
package com.elderex.reader.user;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public final class LoginCallbackAdapter implements IUiListener {
    public final QqAuthManager.LoginCallback callback;

    public LoginCallbackAdapter(QqAuthManager.LoginCallback loginCallback) {
        this.callback = loginCallback;
    }

    @Override
    public final void onComplete(Object obj) {
        if (callback != null) {
            // The cast throws ClassCastException if the SDK delivers anything other than a
            // JSONObject.
            callback.onComplete((JSONObject) obj);
        }
    }

    @Override
    public final void onError(UiError error) {
        if (callback != null) {
            callback.onError();
        }
    }

    @Override
    public final void onCancel() {
        if (callback != null) {
            callback.onCancel();
        }
    }
}
