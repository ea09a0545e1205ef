package garteto;

/**
 * The base of the animators a {@link DrawingCacheListener} reports to.
 */
public abstract class ViewAnimatorBase {
}
