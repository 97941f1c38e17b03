package androidx.cardview.widget;

import android.graphics.drawable.Drawable;

import app.cardview.CardViewDelegate;

/**
 * A CardView together with the background drawable that paints it (an app.cardview.CardBackground).
 */
public class CardViewWrapper implements CardViewDelegate {
    public CardView this$0;
    public Drawable cardBackground;

    public boolean getPreventCornerOverlap() {
        return this$0.getPreventCornerOverlap();
    }

    /**
     * CardView ignores setPadding, so the room for the shadow reaches it as its content padding.
     */
    public void setShadowPadding(int left, int top, int right, int bottom) {
        this$0.setContentPadding(left, top, right, bottom);
    }
}
