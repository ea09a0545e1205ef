/*
 * Interpolates linearly between two Float animation values and snaps any result below 0.1 to zero.
 */
package garteto;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;

public class ThresholdFloatEvaluator implements TypeEvaluator {
    public FloatEvaluator floatEvaluator = new FloatEvaluator();

    @Override
    public Object evaluate(float fraction, Object start, Object end) {
        // start and end must be Float; any other type throws ClassCastException.
        Float startFloat = (Float) start;
        Float endFloat = (Float) end;

        float result = this.floatEvaluator.evaluate(fraction, startFloat, endFloat).floatValue();
        // Example: start 1, end 0 and fraction 0.95 give 0.05, which is returned as 0.
        if (result < 0.1f) {
            result = 0f;
        }
        return result;
    }

    public ThresholdFloatEvaluator(EvaluatorHost host) {}
}
