package garteto;

/**
 * Told of each step that StepTracker detects.
 */
public interface StepListener {
    /**
     * timeNs is the sensor timestamp of the reading that crossed the threshold.
     */
    void step(long timeNs);
}
