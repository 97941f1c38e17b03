package app.cardview;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A card's rounded background. With useCompatPadding it is drawn inset by the room the shadow of
 * maxElevation needs (more at the corners when preventCornerOverlap is set).
 */
public abstract class CardBackground extends Drawable {
    public float radius;
    /**
     * These three are compared in setMaxElevation; the bounds are rebuilt only when one of them
     * changes.
     */
    public float maxElevation;
    public boolean useCompatPadding;
    public boolean preventCornerOverlap;

    /**
     * Recomputes the drawn rectangle from the given bounds, or from the current ones when null.
     */
    public abstract void updateBounds(Rect bounds);
}
