package app.ui.widgets

/**
 * Default no-op action
 */
object NoOpAlternateAction : () -> Unit {
    /**
     * Stands in for an unset callback so it can be called without a null check.
     */
    override fun invoke() {}
}
