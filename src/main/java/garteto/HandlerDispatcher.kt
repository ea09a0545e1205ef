/*
 * Runs coroutine work by posting it to an Android Handler, and implements delays with postDelayed.
 * Each non-immediate instance creates an immediate twin on the same handler. The twin skips
 * posting when the caller is already on the handler's looper.
 */
package garteto

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

@OptIn(InternalCoroutinesApi::class)
class HandlerDispatcher(private val handler: Handler, private val name: String?, private val isImmediate: Boolean) : MainCoroutineDispatcher(), Delay {

	@Volatile
	private var _immediate: HandlerDispatcher? = if (isImmediate) this else null

	init {
		// The immediate twin points to itself, so this nested construction stops after one level.
		if (_immediate == null) _immediate = HandlerDispatcher(handler, name, true)
	}

	override val immediate: MainCoroutineDispatcher
		get() = _immediate!!

	override fun dispatch(context: CoroutineContext, block: Runnable) {
		handler.post(block)
	}

	override fun isDispatchNeeded(context: CoroutineContext): Boolean {
		return !isImmediate || Looper.myLooper() != handler.looper
	}

	override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
		val block = Runnable { continuation.resume(Unit) }
		handler.postDelayed(block, timeMillis)
		// Cancelling the delay removes the pending runnable, so the continuation is never resumed
		// after cancellation.
		continuation.invokeOnCancellation { handler.removeCallbacks(block) }
	}

	override fun equals(other: Any?) = other is HandlerDispatcher && other.handler == handler

	override fun hashCode() = System.identityHashCode(handler)

	override fun toString(): String {
		return if (name != null) {
			if (isImmediate) name + " [immediate]" else name
		} else handler.toString()
	}
}
