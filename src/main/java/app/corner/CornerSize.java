package app.corner;

import android.graphics.RectF;

/**
 * Interface that defines the size of a corner.
 */
public interface CornerSize {
    /**
     * Return the pixel size of the corner represented by this object.
     *
     * @param bounds RectF representation of bounds where this corner will be applied to the shape.
     *               The size of this corner might depend on the bounds of the shape it is applied to.
     */
    float getCornerSize(RectF bounds);
}
