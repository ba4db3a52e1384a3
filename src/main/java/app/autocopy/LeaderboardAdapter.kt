/*
 * Shows paged leaderboard users in a RecyclerView and gives the first three ranks their own colors
 * and backgrounds. onCreateViewHolder inflates item_leaderboard_user and builds its binding by
 * looking up each child view by id, and it fails on the first id it cannot find. onBindViewHolder
 * fills that binding from the LeaderboardUser at the position. Row clicks go to
 * onItemClickListener, and LeaderboardDiffCallback decides how new paged data is compared with the
 * current list.
 */
package app.autocopy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.extensions.getPluralString
import app.ui.util.getColor
import app.ui.util.getDrawable
import app.ui.util.loadImageUrl
import app.ui.util.setVisibleOrGone
import app.extensions.formatAmount
import com.google.android.material.textview.MaterialTextView
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.LeaderboardUser
import com.landarix.nagapay.databinding.ItemLeaderboardUserBinding

class LeaderboardAdapter :
    PagingDataAdapter<LeaderboardUser, LeaderboardAdapter.LeaderboardUserViewHolder>(LeaderboardDiffCallback()) {

    /**
     * This click handler can be replaced and defaults to a handler that ignores clicks. The row
     * lambda reads it when a click happens, so a handler set after binding still gets later
     * clicks.
     */
    var onItemClickListener: (LeaderboardUser) -> Unit = LeaderboardDefaultClickListener

    /**
     * Keeps the binding so that onBindViewHolder can reach every child view without looking any of
     * them up again.
     */
    class LeaderboardUserViewHolder(
        val binding: ItemLeaderboardUserBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            const val ITEM_VIEW_TYPE = 0
        }
    }

    /**
     * The rank text and its styling come from bindingAdapterPosition, not from any field of the
     * item, so a user's rank is its place in the list. For example, position 4 shows "#5".
     */
    override fun onBindViewHolder(holder: LeaderboardUserViewHolder, position: Int) {
        val item = getItem(position)
        // When getItem returns null, as paging can for a position that has not loaded yet, nothing
        // is bound and the holder keeps what it showed before.
        if (item != null) {
            holder.binding.root.setOnClickListener { onItemClickListener(item) }
            holder.binding.number.text = "#" + (holder.bindingAdapterPosition + 1)
            val binding = holder.binding
            val bindingAdapterPosition = holder.bindingAdapterPosition
            // Positions 0, 1 and 2 get yellow, silver and bronze styling. Every branch sets the
            // number color, the circle background and the row background, so a recycled holder
            // cannot keep the look of the rank it showed before.
            if (bindingAdapterPosition == 0) {
                binding.number.setTextColor(getColor(binding, R.color.yellow))
                binding.circle.background = getDrawable(binding, R.drawable.bg_yellow_2_circle_stroke)
                binding.root.background = getDrawable(binding, R.drawable.bg_blue_white_rounded_8dp)
                val background = binding.root.background
                // The tint goes onto the drawable that was just assigned, which gives the rounded
                // background the rank's light color.
                setTint(background, getColor(binding, R.color.yellow_1))
            } else if (bindingAdapterPosition != 1) {
                if (bindingAdapterPosition != 2) {
                    binding.number.setTextColor(getColor(binding, R.color.black))
                    // Ranks below third clear both backgrounds, which undoes any top-three styling
                    // left on a recycled view.
                    binding.root.background = null
                    binding.circle.background = null
                } else {
                    binding.number.setTextColor(getColor(binding, R.color.bronze))
                    binding.circle.background = getDrawable(binding, R.drawable.bg_bronze_2_circle_stroke)
                    binding.root.background = getDrawable(binding, R.drawable.bg_blue_white_rounded_8dp)
                    val background2 = binding.root.background
                    setTint(background2, getColor(binding, R.color.bronze_1))
                }
            } else {
                // Position 1, the second place, uses dark_blue_grey text and a background tinted
                // silver_1.
                binding.number.setTextColor(getColor(binding, R.color.dark_blue_grey))
                binding.circle.background = getDrawable(binding, R.drawable.bg_dark_blue_grey_2_circle_stroke)
                binding.root.background = getDrawable(binding, R.drawable.bg_blue_white_rounded_8dp)
                val background3 = binding.root.background
                setTint(background3, getColor(binding, R.color.silver_1))
            }
            loadImageUrl(holder.binding.userImage, item.image, 0, R.drawable.ic_bg_user_placeholder, 2)
            holder.binding.name.text = item.username
            val copyingLabel: MaterialTextView = holder.binding.copyingLabel
            // copyingLabel and info get opposite flags, so isAutocopy decides which of the two is
            // visible. The text of info is still set while it is hidden.
            setVisibleOrGone(copyingLabel, item.isAutocopy)
            val info: MaterialTextView = holder.binding.info
            setVisibleOrGone(info, !item.isAutocopy)
            val infoText = holder.binding.info
            val context = holder.binding.root.context
            // autocopiersCount is used both to pick the plural form and as the number shown.
            infoText.text = getPluralString(context, R.plurals.plural_autocopy_autocopiers_count, item.autocopiersCount)
            holder.binding.value.text = formatAmount(item.value, 2, 0, true, item.currency, false)
            holder.binding.winRate.text = item.winRate
        }
    }

    /**
     * Looks up the required children in a fixed order. missingId is set to each id just before its
     * lookup, so when a lookup returns null it names exactly that view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeaderboardUserViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_leaderboard_user, parent, false)
        // Tracks the id of the first required child that could not be found.
        var missingId = R.id.arrow
        val arrow = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.arrow)
        if (arrow != null) {
            missingId = R.id.circle
            val circle = ViewBindings.findChildViewById<View>(view, R.id.circle)
            if (circle != null) {
                missingId = R.id.copyingLabel
                val copyingLabel = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.copyingLabel)
                if (copyingLabel != null) {
                    missingId = R.id.info
                    val info = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.info)
                    if (info != null) {
                        missingId = R.id.name
                        val name = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.name)
                        if (name != null) {
                            missingId = R.id.number
                            val number = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.number)
                            if (number != null) {
                                missingId = R.id.userImage
                                val userImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.userImage)
                                if (userImage != null) {
                                    missingId = R.id.value
                                    val value = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.value)
                                    if (value != null) {
                                        missingId = R.id.winRate
                                        val winRate = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.winRate)
                                        if (winRate != null) {
                                            // The bound holder is returned only when all nine
                                            // children are found. The root must also be a
                                            // ConstraintLayout, and the cast throws if it is not.
                                            val itemLeaderboardUserBinding = ItemLeaderboardUserBinding(view as ConstraintLayout, arrow, circle, copyingLabel, info, name, number, userImage, value, winRate)
                                            return LeaderboardUserViewHolder(itemLeaderboardUserBinding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only after a failed lookup. For example, if name is absent, missingId is
        // R.id.name and the exception message carries that resource's name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
