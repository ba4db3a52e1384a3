/*
 * Makes the fragment's history button visible when invoked as a callback.
 */
package app.investments

import app.ui.util.setVisible

class ShowHistoryButtonAction(val fragment: InvestmentsFragment) : () -> Unit {

    override fun invoke() {
        fragment.binding.history.setVisible()
    }

}
