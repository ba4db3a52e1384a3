/*
 * When invoked, navigates from the InvestRootFragment via navigateSafely to the top-up graph,
 * passing the account from its createViewModel() result.
 */
package app.invest

import app.ui.util.navigateSafely
import com.landarix.nagapay.presentation.main.invest.InvestRootFragment

class OpenAccountAction(val fragment: InvestRootFragment) : () -> Unit {

    override fun invoke() {
        fragment.navigateSafely(
            NavigateToTopUpGraphDirections(
                fragment.createViewModel().account
            )
        )
    }

}
