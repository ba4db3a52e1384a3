/*
 * Extends Matcher with a name, an explicit hashCode, and a match test that accepts null items.
 */
package app.mapping

interface NamedMatcher<T> : Matcher {
    fun name(): String
    override fun hashCode(): Int
    fun matches(item: Any?): Boolean
}
