package app.invest

import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import app.extensions.setBoldText
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.main.invest.InvestRootFragment
import ui.binding.PagerTabBinding

/**
 * Tabs of the invest screen's pager: 0 "Invest" (starts bold, as the selected tab), 1 "Copy
 * investors". Each tab gets its own title view; the screen's tab listener bolds the selected one.
 */
class InvestTabConfiguration(private val fragment: InvestRootFragment) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        if (position > 1) return
        val title = PagerTabBinding.inflate(LayoutInflater.from(fragment.requireContext())).root as AppCompatTextView
        if (position == 0) {
            title.setText(R.string.invest)
            title.setBoldText()
        } else {
            title.setText(R.string.copy_investors)
        }
        tab.customView = title
    }
}
