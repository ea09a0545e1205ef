package garteto;

/**
 * The owner of a {@link ThresholdFloatEvaluator}.
 */
public interface EvaluatorHost {
}
