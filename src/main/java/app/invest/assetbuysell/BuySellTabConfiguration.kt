/*
 * Gives each of the buy/sell pager's tabs its own newly inflated title view, coloured through a
 * selector colour list so the text follows the view's state.
 */
package app.invest.assetbuysell

import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.main.invest.assetBuySell.AssetBuySellFragment
import ui.binding.PagerTabBinding

/**
 * Tabs of the buy/sell pager: 0 "Sell" (red selector colours), 1 "Buy" (green selector colours,
 * starting disabled until selected).
 */
class BuySellTabConfiguration(private val fragment: AssetBuySellFragment) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Positions above 1 get no custom view, so any third page keeps the TabLayout's default
        // tab.
        if (position > 1) return
        // Inflated without a parent, so each call makes a separate view that is cast to
        // AppCompatTextView.
        val title = PagerTabBinding.inflate(LayoutInflater.from(fragment.requireContext())).root as AppCompatTextView
        if (position == 0) {
            title.setText(R.string.invest_display_sell)
            title.setTextColor(fragment.requireContext().getColorStateList(R.color.tab_sell_text_selector))
        } else {
            title.setText(R.string.invest_display_buy)
            title.setTextColor(fragment.requireContext().getColorStateList(R.color.tab_buy_text_selector))
            // The selector then shows its disabled colour until something else enables the view.
            title.isEnabled = false
        }
        tab.customView = title
    }
}
