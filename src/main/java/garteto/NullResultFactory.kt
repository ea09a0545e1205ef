/*
 * A factory that always returns null; its two shared instances differ only in kind.
 */
package garteto

class NullResultFactory(private val kind: Int) : ((Throwable) -> Throwable?) {
	override fun invoke(e: Throwable): Throwable? = null
	companion object {
		val NULL_FACTORY = NullResultFactory(0)
		val NULL_FALLBACK = NullResultFactory(1)
	}
}
