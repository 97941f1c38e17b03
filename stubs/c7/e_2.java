// Stand-in for the QQ open SDK (open_sdk, not served here; a sign-in service, so a plain stand-in):
// an SDK statistics helper that the app's inlined createInstance calls as c7.e_2 (its SDK name is not known):
// given the app's OpenConfig, d() would start reporting. The stand-in reports nothing.
package c7;

import com.tencent.open.utils.OpenConfig;

public class e_2 {
    private static final e_2 instance = new e_2();
    public OpenConfig a;

    public static e_2 a() {
        return instance;
    }

    public void d() {
    }
}
