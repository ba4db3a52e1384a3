package trading

import androidx.fragment.app.FragmentManager
import app.autocopy.AutocopyFragment
import app.investments.InvestmentsFragment
import com.landarix.nagapay.presentation.main.invest.InvestRootFragment

/**
 * Watches the invest screen's child fragments and keeps its references to the two pager pages
 * (investments panel and autocopy) pointing at the instances currently attached.
 */
class TradingBackStackListener(private val fragment: InvestRootFragment) : FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        fragment.childFragmentManager.fragments.forEach {
            when (it) {
                is InvestmentsFragment -> fragment.bottomPanelFragment = it
                is AutocopyFragment -> fragment.searchFragment = it
            }
        }
    }
}
