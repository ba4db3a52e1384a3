/*
 * Runs once on the next layout, reapplying the fragment's remembered transition id to its motion
 * layout.
 */
package app.tradingaccount

import android.view.View
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.main.crypto.caltaNex.accounts.details.TradingAccountFragment

// Restores the transactions motion state once the view has been laid out.
class TradingAccountLayoutListener(private val fragment: TradingAccountFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Removed first so later layout passes do not apply it again.
        view.removeOnLayoutChangeListener(this)
        when (fragment.currentTransition) {
            R.id.base_transaction -> {
                fragment.binding.motionLayout.apply {
                    setTransition(R.id.transactionsMotion)
                    transitionToStart()
                }
            }
            R.id.transactions_extended -> {
                fragment.binding.motionLayout.apply {
                    setTransition(R.id.transactionsMotion)
                    transitionToEnd()
                    // Progress is pinned to 1 and a slide offset of 1 is passed to the
                    // transactions view model so both reflect the fully extended state; other ids
                    // change nothing.
                    setProgress(1f)
                    fragment.transactionsViewModel.onSlideOffset(1f)
                }
            }
        }
    }
}
