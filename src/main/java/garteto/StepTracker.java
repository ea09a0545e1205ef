package garteto;

/**
 * Detects steps in raw accelerometer readings: a step is a peak of the acceleration's magnitude
 * above a threshold, counted when the magnitude rises through the threshold, and at least a
 * minimum delay after the previous step.
 */
public class StepTracker {

    /**
     * Magnitude in m/s² a peak must pass; gravity alone gives about 9.8.
     */
    public static final float STEP_THRESHOLD = 11.5f;

    /**
     * Shortest time between two steps, in nanoseconds (sensor timestamps are in nanoseconds).
     */
    public static final long STEP_DELAY_NS = 250_000_000L;

    public StepListener stepListener;
    public boolean aboveThreshold;
    /**
     * One delay back, so a step at time 0 already counts: 0 - (-250 ms) = 250 ms.
     */
    public long lastStepTimeNs = -STEP_DELAY_NS;

    public void updateAccel(long timeNs, float x, float y, float z) {
        float magnitude = (float) Math.sqrt(x * x + y * y + z * z);
        if (magnitude > STEP_THRESHOLD) {
            // A magnitude that stays above counts once; it must drop to the threshold or below
            // before the next step.
            if (!aboveThreshold && timeNs - lastStepTimeNs >= STEP_DELAY_NS) {
                lastStepTimeNs = timeNs;
                // stepListener must be set before the first reading above the threshold.
                stepListener.step(timeNs);
            }
            aboveThreshold = true;
        } else {
            aboveThreshold = false;
        }
    }
}
