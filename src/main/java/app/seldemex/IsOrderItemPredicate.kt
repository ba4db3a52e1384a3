/*
 * Returns true only for an in-range position whose view type is 1. The bounds check runs first, so
 * getItemViewType is never asked about a missing position.
 */
package app.seldemex

import com.landarix.nagapay.presentation.main.invest.seldeMex.SeldeMexFragment

internal class IsOrderItemPredicate(private val fragment: SeldeMexFragment) :
    (Int) -> Boolean {
    override fun invoke(position: Int): Boolean {
        return position >= 0 && position < fragment.adapter.itemCount && fragment.adapter.getItemViewType(position) == 1
    }
}
