package app.corner;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

/**
 * Corner treatment that resets the path at the corner start and draws a straight line across the corner.
 */
public final class RoundedCornerTreatment extends CornerTreatment {

    @Override
    public final void getCornerPath(ShapePath shapePath, float cornerAngle, float interpolation, float angle) {
        shapePath.reset(0, interpolation * angle, 180, 90);
        // sin(90°) is 1 and sin(0°) is 0, so the line ends at (interpolation * angle, 0). For
        // example, 0.5 and 8 give (4, 0).
        double sin = Math.sin(Math.toRadians(90));
        shapePath.lineTo(
                (float) (sin * interpolation * angle),
                (float) (Math.sin(Math.toRadians(0)) * interpolation * angle));
    }
}
