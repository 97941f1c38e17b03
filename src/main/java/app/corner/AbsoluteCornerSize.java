/*
 * Returns one stored pixel value whatever bounds it is given, and two instances are equal when
 * their sizes compare equal with ==.
 */
package app.corner;

import android.graphics.RectF;

import java.util.Arrays;

/**
 * Corner size with a fixed value that does not depend on the bounds.
 */
public final class AbsoluteCornerSize implements CornerSize {
    public final float size;

    public AbsoluteCornerSize(float size) {
        this.size = size;
    }

    @Override
    public final float getCornerSize(RectF bounds) {
        // The bounds are never read, so any bounds, including null, give the same result.
        return size;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AbsoluteCornerSize)) {
            return false;
        }
        AbsoluteCornerSize that = (AbsoluteCornerSize) o;
        return this.size == that.size;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{size});
    }
}
