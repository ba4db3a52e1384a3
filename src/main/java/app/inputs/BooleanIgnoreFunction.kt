/*
 * Shared no-op callback that takes a Boolean and ignores it.
 */
package app.inputs

object BooleanIgnoreFunction : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {

    }
}
