/*
 * Restores the crypto wallet fragment's MotionLayout to its saved transition state after the next
 * layout change, then stops listening.
 */
package app.valrador

import android.view.View
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.main.crypto.wallet.CryptoWalletFragment

class CryptoWalletLayoutListener(val fragment: CryptoWalletFragment) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removed before any work, so the listener runs once per registration.
        view.removeOnLayoutChangeListener(this)
        // Any other state leaves the layout untouched.
        when (fragment.transitionState) {
            R.id.base_transaction -> {
                fragment.binding.motionLayout.setTransition(R.id.transactionsMotion)
                fragment.binding.motionLayout.transitionToStart()
            }
            R.id.transactions_extended -> {
                fragment.binding.motionLayout.apply {
                    setTransition(R.id.transactionsMotion)
                    transitionToEnd()
                    // Progress is pinned at 1 and the transactions component gets offset 1, so
                    // both show the fully extended state at once.
                    setProgress(1F)
                }
                fragment.transactionsComponent.onSlideOffset(1F)
            }
        }
    }

}
