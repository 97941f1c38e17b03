package utils;

import android.content.Context;
import android.content.Intent;
import android.text.Layout;
import android.widget.TextView;
import android.widget.Toast;

import app.corner.MiscUtils;

/**
 * Small helpers of the screens: the tag extractor for the server's replies, toasts, text
 * positions and broadcasts.
 */
public class AppUtils {

    /**
     * The text between open and the next close after it, e.g. ("a<url>x<url>b", "<url>", "<url>")
     * gives "x". When either is missing the whole input comes back.
     */
    public static String extractBetween(String source, String open, String close) {
        // With the same tag at both ends, the value is the text between its first two occurrences.
        int start = source.indexOf(open);
        if (start < 0) {
            return source;
        }
        start += open.length();
        // close is searched for only after open, so the opening "<url>" can't match as its own
        // close.
        int end = source.indexOf(close, start);
        if (end < 0) {
            // Only one tag found: "a<url>x" comes back whole.
            return source;
        }
        return source.substring(start, end);
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * [0] = top, [1] = bottom of the line holding the character at offset, in the view's own
     * coordinates; the text must be laid out.
     */
    public static float[] getCharLocation(TextView textView, int offset) {
        Layout layout = textView.getLayout();
        int line = layout.getLineForOffset(offset);
        int top = textView.getTotalPaddingTop();
        // The top padding is added so the values are measured from the view's top: with 16px of
        // padding and a line top of 0, the top is 16.
        return new float[]{top + layout.getLineTop(line), top + layout.getLineBottom(line)};
    }

    public static void sendBroadcast(Context context, Intent intent, String action) {
        MiscUtils.sendBroadcast(context, intent, action);
    }
}
