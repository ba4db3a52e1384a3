/*
 * A shared Int callback that ignores its argument and does nothing.
 */
package app.ui.util

object NoOpIntConsumer : (Int) -> Unit {
    override fun invoke(p1: Int) = Unit
}
