// Stand-in for the QQ open SDK (open_sdk, not served here; a sign-in service, so a plain stand-in):
// com.tencent.open.utils.Util: reading a reply as JSON.
package com.tencent.open.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class Util {
    public static JSONObject parseJson(String text) throws JSONException {
        return new JSONObject(text);
    }
}
