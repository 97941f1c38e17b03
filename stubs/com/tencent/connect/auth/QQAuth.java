// Stand-in for the QQ open SDK (open_sdk, not served here; a sign-in service, so a plain stand-in):
// com.tencent.connect.auth.QQAuth, which holds the session and the agent that logs in.
package com.tencent.connect.auth;

import android.content.Context;

public class QQAuth {
    public final AuthAgent mAuthAgent;
    public final QQToken mToken;

    public QQAuth(String appId, Context context) {
        mToken = new QQToken(appId);
        mAuthAgent = new AuthAgent(mToken);
    }

    public QQToken getQQToken() {
        return mToken;
    }
}
