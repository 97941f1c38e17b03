package app.cardview;

/**
 * The padding a card leaves around its rounded background for a shadow of the given size.
 */
public final class CardViewMath {
    // The shadow is drawn 1.5 times as deep below the card as on its sides.
    static final float SHADOW_MULTIPLIER = 1.5f;
    // What a rounded corner leaves uncovered of its radius along the diagonal: 1 - cos 45°.
    static final double CORNER_GAP = 1 - Math.cos(Math.toRadians(45));

    /**
     * With maxShadowSize 4 and cornerRadius 10 and corners on: 4 + 0.293 × 10 ≈ 6.93; with corners
     * off: 4.
     */
    public static float horizontalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (maxShadowSize + CORNER_GAP * cornerRadius);
        }
        return maxShadowSize;
    }

    /**
     * Same inputs with corners on: 4 × 1.5 + 2.93 ≈ 8.93; with corners off: 6.
     */
    public static float verticalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (maxShadowSize * SHADOW_MULTIPLIER + CORNER_GAP * cornerRadius);
        }
        return maxShadowSize * SHADOW_MULTIPLIER;
    }
}
