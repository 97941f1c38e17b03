package app.cardview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A card's rounded background. With useCompatPadding it is drawn inset by the room the shadow of
 * maxElevation needs (more at the corners when preventCornerOverlap is set).
 */
public class CardBackground extends Drawable {
    public float radius;
    public float maxElevation;
    public boolean useCompatPadding;
    public boolean preventCornerOverlap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final RectF drawBounds = new RectF();

    public CardBackground(int color, float radius) {
        this.radius = radius;
        paint.setColor(color);
    }

    /**
     * Recomputes the drawn rectangle from the given bounds, or from the current ones when null.
     */
    public void updateBounds(Rect bounds) {
        Rect rect = new Rect(bounds == null ? getBounds() : bounds);
        if (useCompatPadding) {
            rect.inset((int) Math.ceil(CardViewMath.horizontalPadding(maxElevation, radius, preventCornerOverlap)),
                    (int) Math.ceil(CardViewMath.verticalPadding(maxElevation, radius, preventCornerOverlap)));
        }
        drawBounds.set(rect);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(drawBounds, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
