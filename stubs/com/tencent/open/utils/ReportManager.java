// Stand-in for the QQ open SDK (open_sdk, not served here; a sign-in service, so a plain stand-in):
// the SDK's statistics manager that the app's inlined createInstance sets up (the SDK ships it under an obfuscated
// name): given the app's OpenConfig, start() would begin reporting. The stand-in reports nothing.
package com.tencent.open.utils;

public class ReportManager {
    private static final ReportManager instance = new ReportManager();
    public OpenConfig config;

    public static ReportManager getInstance() {
        return instance;
    }

    public void start() {
    }
}
