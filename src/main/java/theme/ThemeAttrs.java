package theme;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * The colour a theme attribute resolves to in the context's theme, or the caller's default when
 * the theme doesn't set it.
 */
public class ThemeAttrs {

    public static int getColor(Context context, int attr, int defaultColor) {
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        int color = array.getColor(0, defaultColor);
        // The colour is read before the TypedArray is recycled; it must not be used after this.
        array.recycle();
        return color;
    }
}
