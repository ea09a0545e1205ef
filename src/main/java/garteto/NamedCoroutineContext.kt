/*
 * Coroutine context element keyed by its companion Key, so a context holds at most one of it. Two
 * instances are equal when their name values match, with null matching null, and they hash by name
 * alone.
 */
package garteto

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class NamedCoroutineContext protected constructor() : AbstractCoroutineContextElement(Key) {
    var name: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is NamedCoroutineContext) {
            return other.name == name
        }
        return false
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        return "CoroutineName($name)"
    }

    companion object Key : CoroutineContext.Key<NamedCoroutineContext>
}
