// AndroidExceptionPreHandler is internal to kotlinx-coroutines-android
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package garteto

import java.util.Arrays
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.android.AndroidExceptionPreHandler

/**
 * Built once when the file loads, this list holds just one AndroidExceptionPreHandler, copied into
 * a List.
 */
val handlers: List<CoroutineExceptionHandler> =
    Arrays.asList<CoroutineExceptionHandler>(AndroidExceptionPreHandler()).iterator().asSequence().toList()

fun handleException(
    context: CoroutineContext,
    exception: Throwable
) {

    for (handler in handlers) {
        try {
            handler.handleException(context, exception)
        } catch (t: Throwable) {

            val currentThread = Thread.currentThread()
            currentThread.uncaughtExceptionHandler.uncaughtException(
                currentThread,
                if (exception === t) exception else RuntimeException("Exception while trying to handle coroutine exception", t).apply {
                    addSuppressed(exception)
                }
            )
        }
    }
    // This runs after the loop on every call, so the exception reaches the thread's uncaught
    // handler even when every handler returned normally.
    val currentThread = Thread.currentThread()
    currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, exception)
}
