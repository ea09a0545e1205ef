package garteto;

/**
 * Turns a finished result into the next pending task, and may throw.
 */
public interface Continuation2<TResult, TContinuationResult> {
    PendingTask<TContinuationResult> then(TResult result) throws Exception;
}
