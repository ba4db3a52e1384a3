package app.ui.widgets

/**
 * Default no-op boolean action
 */
object NoOpBooleanAction : (Boolean) -> Unit {
    /**
     * Stands in for an unset flag callback so it can be called without a null check.
     */
    override fun invoke(value: Boolean) {}
}
