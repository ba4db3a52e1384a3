/*
 * Given a positions count, shows it in positionsCount and writes it to the current pnlData value;
 * when pnlData has no value, only the text changes.
 */
package app.invest

import com.landarix.nagapay.presentation.main.invest.InvestRootFragment

class PositionsUpdateAction(val fragment: InvestRootFragment) : (Int) -> Unit {

    override fun invoke(it: Int) {
        fragment.binding.positionsCount.text =  it.toString()
        fragment.createViewModel().pnlData.value?.positions = it
    }
}
