package garteto;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

/**
 * A corner drawn as a quarter circle; radius is -1 until a size is given.
 */
public class RoundedCornerTreatment extends CornerTreatment {
    public float radius = -1f;

    @Override
    public void getCornerPath(ShapePath shapePath, float angle, float interpolation, float radius) {
        // Interpolation scales the corner: 0 gives a sharp corner, 1 the full radius.
        float r = radius * interpolation;
        shapePath.reset(0, r, 180, 180 - angle);
        // Arc inside the 2r square from 180°, sweeping angle degrees.
        shapePath.addArc(0, 0, 2 * r, 2 * r, 180, angle);
    }
}
