package autocopy

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.main.invest.autocopy.manage.ManageAutocopyFragment

/**
 * Tabs of the manage-autocopy pager: page 0 the traders being copied, page 1 the paused ones. The
 * tab view is a text view, which the screen makes bold when selected.
 */
class ManageAutocopyTabConfiguration(
    @Suppress("unused") private val fragment: ManageAutocopyFragment
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setCustomView(R.layout.tab_exchange_rate_text)
        (tab.customView as TextView).setText(
            if (position == 0) R.string.manage_autocopy_copying else R.string.manage_autocopy_on_pause
        )
    }
}
