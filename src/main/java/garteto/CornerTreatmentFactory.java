package garteto;

import com.google.android.material.shape.CornerTreatment;

/**
 * Makes the corner treatment of a corner family: 1 is cut, anything else rounded.
 */
public final class CornerTreatmentFactory {
    /**
     * Makes a new treatment on each call; 0 and any other family give a rounded corner.
     */
    public static CornerTreatment create(int cornerFamily) {
        return cornerFamily == 1 ? new CutCornerTreatment() : new RoundedCornerTreatment();
    }
}
