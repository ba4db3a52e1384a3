/*
 * Selects the investments tab, deferred until the fragment's view exists.
 */
package app.investments

import app.ui.util.runWhenViewCreated
import com.landarix.nagapay.R

internal class RefreshTask(private val fragment: InvestmentsFragment): Runnable {
    override fun run() {
        fragment.runWhenViewCreated {
            fragment.binding.investType.check(R.id.investments)
        }
    }
}
