/*
 * Tells DiffUtil whether two positions hold the same item and unchanged content, choosing the
 * check by mode.
 */
package app.country.callback

import androidx.recyclerview.widget.DiffUtil

import com.landarix.nagapay.presentation.entity.AutocopyUser
import com.landarix.nagapay.presentation.entity.Order

// mode picks the comparison: 5 matches items by user id, 7 by order id, the rest by equality
class CountryDiffCallback(
    val oldList: List<*>,
    val newList: List<*>,
    val mode: Int = 0
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size
    override fun areItemsTheSame(o: Int, n: Int): Boolean = when (mode) {
        5 -> (oldList[o] as AutocopyUser).userId == (newList[n] as AutocopyUser).userId

        7 -> (oldList[o] as Order).id == (newList[n] as Order).id

        else -> oldList[o] == newList[n]
    }

    /**
     * Outside modes 5 to 9, contents count as unchanged exactly when the items match, so equal
     * items never trigger a rebind.
     */
    override fun areContentsTheSame(o: Int, n: Int): Boolean = when (mode) {
        5, 6, 7, 8, 9 -> oldList[o] == newList[n]

        else -> areItemsTheSame(o, n)
    }
}
