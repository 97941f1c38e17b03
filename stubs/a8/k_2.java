// Stand-in for the QQ open SDK (open_sdk, not served here; a sign-in service, so a plain stand-in):
// an SDK helper that the app's inlined setOpenId calls as a8.k_2.k(context, token) (its SDK name is not known;
// it hands the new open id on to the SDK's reporting). The stand-in reports nothing.
package a8;

import android.content.Context;

import com.tencent.connect.auth.QQToken;

public class k_2 {
    public static void k(Context context, QQToken token) {
    }
}
