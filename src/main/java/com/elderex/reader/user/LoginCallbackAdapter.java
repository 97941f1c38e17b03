package com.elderex.reader.user;

import org.json.JSONObject;

/**
 * Forwards each outcome to the callback given at construction. With a null callback every outcome
 * does nothing.
 */
public final class LoginCallbackAdapter implements j7.c {
    public final QqAuthManager.LoginCallback callback;

    public LoginCallbackAdapter(QqAuthManager.LoginCallback loginCallback) {
        this.callback = loginCallback;
    }

    @Override // j7.c
    public final void c(Object obj) {
        if (callback != null) {
            callback.onComplete((JSONObject) obj);
        }
    }

    @Override // j7.c
    public final void b(j7.e_2 error) {
        if (callback != null) {
            callback.onError();
        }
    }

    @Override // j7.c
    public final void a() {
        if (callback != null) {
            callback.onCancel();
        }
    }
}
