package garteto;

/**
 * The client an {@link OrientationTracker} reports to.
 */
public interface OrientationCallback {
}
