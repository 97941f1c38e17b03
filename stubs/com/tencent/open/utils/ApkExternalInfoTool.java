// Stand-in for the QQ open SDK (open_sdk, not served here; a sign-in service, so a plain stand-in):
// com.tencent.open.utils.ApkExternalInfoTool: reads the comment of the app's APK (a zip), where a channel build
// keeps properties such as channelNo. Member names a are the app's; the SDK's own are not known.
package com.tencent.open.utils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Properties;

public class ApkExternalInfoTool {
    /** The zip comment, or null when the file has none. */
    public static byte[] a(RandomAccessFile file) throws IOException {
        long length = file.length();
        int tail = (int) Math.min(length, 22 + 0xFFFF);
        byte[] end = new byte[tail];
        file.seek(length - tail);
        file.readFully(end);
        // the end-of-central-directory record: signature PK\5\6, comment length at +20, the comment after it
        for (int i = tail - 22; i >= 0; i--) {
            if (end[i] == 0x50 && end[i + 1] == 0x4b && end[i + 2] == 0x05 && end[i + 3] == 0x06) {
                int commentLength = (end[i + 20] & 0xff) | (end[i + 21] & 0xff) << 8;
                if (commentLength == 0 || i + 22 + commentLength > tail) {
                    return null;
                }
                byte[] comment = new byte[commentLength];
                System.arraycopy(end, i + 22, comment, 0, commentLength);
                return comment;
            }
        }
        return null;
    }

    public static class ApkExternalInfo {
        public final Properties a = new Properties();

        public void a(byte[] comment) throws IOException {
            a.load(new ByteArrayInputStream(comment));
        }
    }
}
