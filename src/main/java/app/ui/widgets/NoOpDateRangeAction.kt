package app.ui.widgets

import java.time.LocalDate

/**
 * Default no-op date range action
 */
object NoOpDateRangeAction : (LocalDate, LocalDate) -> Unit {
    /**
     * Stands in for an unset range callback so callers can invoke it unconditionally.
     */
    override fun invoke(startDate: LocalDate, endDate: LocalDate) {}
}
