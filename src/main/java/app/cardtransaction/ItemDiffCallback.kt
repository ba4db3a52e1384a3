/*
 * Tells DiffUtil whether two list items are the same and unchanged, using equals for both
 * questions. Flag 1 compares the items as ActivityFeed, and any other flag compares them as T.
 * Because identity and contents share one test, an item whose equals result changes is treated as
 * removed and re-added, not as updated.
 */
package app.cardtransaction

import androidx.recyclerview.widget.DiffUtil
import com.landarix.nagapay.presentation.entity.ActivityFeed

class ItemDiffCallback<T : Any>(private val flag: Int) : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return when(flag) {
            1-> {
                oldItem as ActivityFeed == newItem as ActivityFeed
            }
            else -> {
                areItemsSame(oldItem, newItem)
            }
        }
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return when(flag) {
            1-> {
                oldItem as ActivityFeed == newItem as ActivityFeed
            }
            else -> {
                areContentsSame(oldItem, newItem)
            }
        }
    }

    private fun areItemsSame(oldItem: T, newItem: T): Boolean {
        return oldItem == newItem
    }
    private fun areContentsSame(
        oldItem: T,
        newItem: T,
    ): Boolean {
        return areItemsSame(oldItem, newItem)
    }
}
