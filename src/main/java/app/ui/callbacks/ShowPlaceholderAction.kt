/*
 * Applies loaded data to one page of ManageAutocopyAdapter; it is passed to beginTransition from
 * the loaded branch of onBindViewHolder. It shows the page's empty placeholder only when the
 * page's list is empty, diffs the old and new nested lists, and then stops the skeleton.
 */
package app.ui.callbacks

import androidx.recyclerview.widget.DiffUtil
import app.country.callback.CountryDiffCallback
import app.ui.util.setVisibleOrGone
import com.landarix.nagapay.presentation.entity.AutocopyUser

class ShowPlaceholderAction(
    private val holder: ManageAutocopyAdapter.ManageAutocopyViewHolder,
    private val autocopies: ArrayList<AutocopyUser>
) : () -> Unit {
    override fun invoke() {
        if (holder.bindingAdapterPosition == 0) {
            holder.binding.placeholderActive.root.setVisibleOrGone(autocopies.isEmpty())
        } else {
            holder.binding.placeholderPaused.root.setVisibleOrGone(autocopies.isEmpty())
        }
        holder.autocopyAdapter.apply {
            val diff = DiffUtil.calculateDiff(CountryDiffCallback(
                this.autocopies,
                this@ShowPlaceholderAction.autocopies,
                5
            ), true)
            // The new list is assigned before the updates are dispatched, so the nested adapter's
            // item count already matches the diff's new list.
            this.autocopies = this@ShowPlaceholderAction.autocopies
            diff.dispatchUpdatesTo(this)
        }
        holder.binding.skeleton.stopLoading()
    }
}
