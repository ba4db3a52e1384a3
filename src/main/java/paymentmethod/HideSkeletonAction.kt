/*
 * Shows the trading-account container and stops the skeleton's loading animation, but hides the
 * skeleton entirely only when no account views were added to the container.
 */
package paymentmethod

import com.landarix.nagapay.presentation.main.home.topUp.paymentMethod.PaymentMethodFragment
import app.ui.util.setGone
import app.ui.util.setVisible

class HideSkeletonAction(private val fragment: PaymentMethodFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.caltaNexContainer.setVisible()
        fragment.binding.tradingSkeleton.stopLoading()
        if (fragment.binding.caltaNexContainer.childCount == 0) {
            fragment.binding.tradingSkeleton.setGone()
        }
    }
}
