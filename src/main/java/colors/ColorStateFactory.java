package colors;

import android.content.res.ColorStateList;

/**
 * Builds a ColorStateList from the pressed, focused, checked and default colours.
 */
public final class ColorStateFactory {

    public static ColorStateList create(int pressed, int focused, int checked, int normal) {
        // The first matching set wins, so pressed beats focused and checked; the empty catch-all
        // set must stay last.
        int[][] states = {
                {android.R.attr.state_pressed},
                {android.R.attr.state_focused},
                {android.R.attr.state_checked},
                {}
        };
        return new ColorStateList(states, new int[]{pressed, focused, checked, normal});
    }
}
