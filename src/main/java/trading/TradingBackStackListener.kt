package trading

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import app.autocopy.AutocopyFragment
import app.invest.ShowSearchContainerAction
import app.investments.InvestmentsFragment
import com.landarix.nagapay.presentation.entity.TradingAccount
import com.landarix.nagapay.presentation.main.invest.InvestRootFragment

/**
 * Watches the invest screen's child fragments and keeps its references to the two pager pages
 * (investments panel and autocopy) pointing at the instances currently attached, and hands the
 * investments page the account already selected (as the screen's account observer does on a
 * change). The pager adds its pages without back-stack entries, so the listener also follows
 * attaches (it registers itself for them); the investments page's search request opens the
 * screen's search container.
 */
class TradingBackStackListener(private val fragment: InvestRootFragment) : FragmentManager.OnBackStackChangedListener,
    FragmentOnAttachListener {

    init {
        fragment.childFragmentManager.addFragmentOnAttachListener(this)
        fragment.childFragmentManager.fragments.forEach { assign(it) }
    }

    override fun onBackStackChanged() {
        fragment.childFragmentManager.fragments.forEach { assign(it) }
    }

    override fun onAttachFragment(fragmentManager: FragmentManager, child: Fragment) = assign(child)

    private fun assign(child: Fragment) {
        when (child) {
            is InvestmentsFragment -> {
                fragment.bottomPanelFragment = child
                child.onSearchRequested = ShowSearchContainerAction(fragment)
                fragment.createViewModel().selectedAccount.takeIf { it != TradingAccount.EMPTY_ACCOUNT }
                    ?.let { child.onTradingAccountChanged(it) }
            }
            is AutocopyFragment -> fragment.searchFragment = child
        }
    }
}
