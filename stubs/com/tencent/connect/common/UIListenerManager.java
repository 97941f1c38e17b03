// Stand-in for the QQ open SDK (open_sdk, not served here; a sign-in service, so a plain stand-in):
// com.tencent.connect.common.UIListenerManager, which finds the listener waiting for an activity result. The
// stand-in's login answers without an activity, so no listener ever waits here.
package com.tencent.connect.common;

import com.tencent.tauth.IUiListener;

public class UIListenerManager {
    private static final UIListenerManager instance = new UIListenerManager();

    public static UIListenerManager getInstance() {
        return instance;
    }

    public IUiListener getListnerWithAction(String action) {
        return null;
    }
}
