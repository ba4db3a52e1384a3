/*
 * A shared function object that does nothing, for optional no-argument callbacks.
 */
package app.ui.util

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
