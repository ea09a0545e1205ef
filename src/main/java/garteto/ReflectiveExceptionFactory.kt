/*
 * Calls the given constructor with the message, the original exception or both, as chosen by kind,
 * so the original becomes the cause. Returns null if construction or initCause throws.
 */
package garteto

import java.lang.reflect.Constructor

class ReflectiveExceptionFactory(private val kind: Int, private val target: Constructor<*>) : ((Throwable) -> Throwable?) {
	override fun invoke(e: Throwable) = runCatching {
		when (kind) {
			0 -> target.newInstance(e.message, e) as Throwable
			1 -> target.newInstance(e) as Throwable
			2 -> (target.newInstance(e.message) as Throwable).apply { initCause(e) }
			else -> (target.newInstance() as Throwable).apply { initCause(e) }
		}
	}.getOrNull()
}
