/*
 * Declares a coroutine context element that can be cancelled, checked for activity and asked for
 * its cancellation exception, with the companion Key used to find it in a CoroutineContext.
 */
package garteto

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

public interface CoroutineJob : CoroutineContext.Element {
    public fun cancel(cause: CancellationException?): Unit

    public fun isActive(): Boolean

    public fun getCancellationException(): CancellationException

    
    /**
     * As the key, the companion makes context[CoroutineJob] return the element of this type.
     */
    public companion object Key : CoroutineContext.Key<CoroutineJob>
    {


        init {
            // Touches the exception handler key so that it is initialized
            CoroutineExceptionHandler
        }
    }
}
