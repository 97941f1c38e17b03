// Stand-in for the QQ open SDK (open_sdk, not served here; a sign-in service, so a plain stand-in):
// com.tencent.tauth.IRequestListener, the reply of an open API request (HttpUtils.requestAsync).
package com.tencent.tauth;

import org.json.JSONObject;

public interface IRequestListener {
    void onComplete(JSONObject response);
}
