package app.investments

/**
 * Start/end action of the investments page's button animation when the positions/watchlist tab
 * changes: [code] 1 (button growing back, positions tab) shows the history button, 2 (button
 * shrunk, watchlist tab) hides it.
 */
class InvestmentsAnimatorAction(
    private val fragment: InvestmentsFragment,
    private val code: Int
) : Runnable {
    override fun run() {
        when (code) {
            1 -> ShowHistoryButtonAction(fragment).invoke()
            2 -> HideHistoryButtonAction(fragment).invoke()
        }
    }
}
