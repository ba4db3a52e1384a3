/*
 * When invoked, sets the fragment's searchVisible flag first and then shows its searchContainer
 * view.
 */
package app.invest

import app.ui.util.setVisible
import com.landarix.nagapay.presentation.main.invest.InvestRootFragment

class ShowSearchContainerAction(val fragment: InvestRootFragment) : () -> Unit {

    override fun invoke() {
        fragment.searchVisible = true
        fragment.binding.searchContainer.setVisible()
    }

}
