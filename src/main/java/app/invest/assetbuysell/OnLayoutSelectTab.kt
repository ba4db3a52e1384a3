/*
 * Layout listener that opens the buy/sell pager on the tab matching the operation type it was
 * started with.
 */
package app.invest.assetbuysell

import android.view.View
import com.landarix.nagapay.presentation.main.invest.assetBuySell.AssetBuySellFragment

internal class OnLayoutSelectTab(
    private val fragment: AssetBuySellFragment
) : View.OnLayoutChangeListener {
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
        // Removing itself first means the tab is set only after the first layout, not again on
        // later ones.
        view.removeOnLayoutChangeListener(this)
        // The enum's ordinal is the page index. For example, ordinal 1 selects page 1, so the enum
        // order must match the page order.
        fragment.binding.viewPager.setCurrentItem(fragment.viewModel.args.type.ordinal)
    }
}
