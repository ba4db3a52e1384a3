package app.ui.widgets

/**
 * Default no-op string action
 */
object NoOpStringAction : (String) -> Unit {
    /**
     * Stands in for an unset text callback so it can be called without a null check.
     */
    override fun invoke(value: String) {}
}
