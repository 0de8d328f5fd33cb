package geometry;

import android.graphics.PointF;

/**
 * Point arithmetic for the speech bubble arrow.
 */
public final class ArrowGeometry {
    private ArrowGeometry() {}

    /**
     * Writes into out the point that lies length away from origin in the direction of
     * angleDegrees (0 = right, 90 = down, screen coordinates).
     */
    public static void pointAtAngle(float length, double angleDegrees, PointF origin, PointF out) {
        double radians = Math.toRadians(angleDegrees);
        out.x = (float) (origin.x + length * Math.cos(radians));
        out.y = (float) (origin.y + length * Math.sin(radians));
    }
}
