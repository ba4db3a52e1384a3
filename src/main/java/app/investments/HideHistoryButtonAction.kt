/*
 * Hides the fragment's history button when invoked as a no-argument callback.
 */
package app.investments

import app.ui.util.setInvisible

class HideHistoryButtonAction(val fragment: InvestmentsFragment) : () -> Unit {

    override fun invoke() {
        fragment.binding.history.setInvisible()
    }

}
