package app.cardview;

import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView;

/**
 * A CardView together with the background drawable that paints it (a CardBackground).
 */
public class CardViewWrapper implements CardViewDelegate {
    /**
     * Both must be set before use. cardBackground must be a CardBackground, because MiscUtils
     * casts it.
     */
    public CardView cardView;
    public Drawable cardBackground;

    /**
     * Read from the view each time, not from the flag stored on the background.
     */
    public boolean getPreventCornerOverlap() {
        return cardView.getPreventCornerOverlap();
    }

    /**
     * CardView ignores setPadding, so the room for the shadow reaches it as its content padding.
     */
    public void setShadowPadding(int left, int top, int right, int bottom) {
        cardView.setContentPadding(left, top, right, bottom);
    }
}
