/*
 * Adds a fixed offset to the size of a wrapped corner size and clamps the sum at zero. Offsets
 * nested at construction are merged into a single wrapper.
 */
package app.corner;

import android.graphics.RectF;

import java.util.Arrays;

/**
 * Corner size that adds an offset to another corner size, never going below zero.
 */
public final class OffsetCornerSize implements CornerSize {
    public final CornerSize cornerSize;
    public final float offset;

    public OffsetCornerSize(float offset, CornerSize cornerSize) {
        // Flatten nested offsets into a single wrapper.
        while (cornerSize instanceof OffsetCornerSize) {
            // Example: OffsetCornerSize(2, OffsetCornerSize(3, s)) stores offset 5 around s, so
            // equals compares the innermost sizes.
            offset += ((OffsetCornerSize) cornerSize).offset;
            cornerSize = ((OffsetCornerSize) cornerSize).cornerSize;
        }
        this.cornerSize = cornerSize;
        this.offset = offset;
    }

    @Override
    public final float getCornerSize(RectF bounds) {
        // Example: a wrapped size of 4 with offset -6 gives max(0, -2) = 0.
        return Math.max(0.0F, cornerSize.getCornerSize(bounds) + offset);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OffsetCornerSize)) {
            return false;
        }
        OffsetCornerSize that = (OffsetCornerSize) o;
        return cornerSize.equals(that.cornerSize) && offset == that.offset;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{cornerSize, offset});
    }
}
