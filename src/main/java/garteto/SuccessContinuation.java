/*
 * Declares a continuation that turns a result into a new Play services Task and may throw.
 */
package garteto;

import com.google.android.gms.tasks.Task;

public interface SuccessContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult result) throws Exception;
}
