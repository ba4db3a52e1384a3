/*
 * Shared no-argument callback that does nothing, for use as a default.
 */
package app.ui.widgets

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
