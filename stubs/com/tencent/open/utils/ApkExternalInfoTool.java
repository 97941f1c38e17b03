// Stand-in for the QQ open SDK (open_sdk, not served here; a sign-in service, so a plain stand-in):
// com.tencent.open.utils.ApkExternalInfoTool: the channel properties a channel build keeps in its APK. This stand-in
// reads none: every APK is a plain build, with no channel. Member names a are the app's; the SDK's own are not known.
package com.tencent.open.utils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Properties;

public class ApkExternalInfoTool {
    /** The channel properties stored in the APK: none. */
    public static byte[] a(RandomAccessFile file) {
        return null;
    }

    public static class ApkExternalInfo {
        public final Properties a = new Properties();

        public void a(byte[] comment) throws IOException {
            a.load(new ByteArrayInputStream(comment));
        }
    }
}
