/*
 * Accepts a string and does nothing; used where a string callback is required but the value is
 * ignored.
 */
package garteto

object NoOpStringCallback : (String) -> Unit {
    override fun invoke(value: String) {

    }
}
