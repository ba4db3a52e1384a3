package app.ui.widgets

/**
 * Does nothing with the index it receives; a shared default for Int callbacks.
 */
object IgnoreIntAction : (p1: Int) -> Unit {
    override fun invoke(p1: Int) {}
}
