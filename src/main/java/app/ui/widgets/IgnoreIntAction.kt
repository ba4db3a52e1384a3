/*
 * Shared Int callback that ignores its argument and does nothing.
 */
package app.ui.widgets

object IgnoreIntAction : (Int) -> Unit {
    override fun invoke(p1: Int) {}
}
