package garteto;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

/**
 * A corner cut off by a straight line; size is -1 until a size is given.
 */
public class CutCornerTreatment extends CornerTreatment {
    public float size = -1f;

    @Override
    public void getCornerPath(ShapePath shapePath, float angle, float interpolation, float size) {
        // For example, size 10 at interpolation 0.5 cuts 5.
        float s = size * interpolation;
        shapePath.reset(0, s, 180, 180 - angle);
        // At a 90 degree angle the line ends at (s, 0).
        shapePath.lineTo((float) Math.sin(Math.toRadians(angle)) * s, (float) Math.sin(Math.toRadians(90 - angle)) * s);
    }
}
