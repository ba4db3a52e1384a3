/*
 * Binds paged activity-feed items into list rows, with a no-op tap handler until onItemClick is
 * assigned. Each row gets its image's transition name, a tap listener, a 32 dp placeholder icon,
 * the item name, the leader username, the formatted event time and a state label. The label's
 * text, colour and leading drawable are chosen by the event type. onCreateViewHolder inflates the
 * row layout, and the holder binds a second ImageViewBinding over the same root view, so the image
 * view used for shared-element transitions comes from that binding.
 */
package app.autocopy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.cardtransaction.ItemDiffCallback
import app.extensions.formatDate
import app.ui.util.dp
import app.ui.util.getColor
import app.ui.util.getString
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.ItemActivityFeedBinding
import com.landarix.nagapay.presentation.entity.ActivityFeed
import com.landarix.nagapay.presentation.entity.ActivityFeedEventType
import ui.binding.ImageViewBinding

class AutocopyFeedAdapter : PagingDataAdapter<ActivityFeed, AutocopyFeedAdapter.ActivityFeedViewHolder>(ItemDiffCallback(1)) {

    /**
     * The click lambda reads this property when the tap happens, not when the row is bound, so
     * assigning a handler after rows are bound still takes effect.
     */
    var onItemClick: (ActivityFeed, View) -> Unit = NoOpItemClickHandler()

    override fun onBindViewHolder(holder: ActivityFeedViewHolder, position: Int) {
        val item = getItem(position)
        // getItem returns null for rows the pager has not loaded yet; such rows skip binding
        // entirely and keep whatever their recycled views last showed.
        if (item != null) {
            with(holder) {
                // Built from the item's hashCode, so equal items get the same name. The tap
                // handler passes this name on as the shared-element transition name, so it must be
                // set before the listener can fire.
                imageBinding.imageView.transitionName = "autocopy_${item.hashCode()}"
                binding.root.setOnClickListener { onItemClick(item, imageBinding.imageView) }
                with(binding) {
                    with(icon) {
                        // The size is 32 dp converted to pixels for the current display density.
                        renderPlaceholder(item, context.dp(32))
                    }
                    name.text = item.name
                    leader.text = item.leader.leaderUsername
                    // Day, month and four-digit year, followed by hours and minutes on a 24-hour
                    // clock.
                    date.text = item.eventTime.formatDate(
                        pattern = "dd.MM.yyyy HH:mm"
                    )
                    with(state) {
                        // Each branch sets the same three properties, so a recycled row never
                        // keeps an earlier state's colour or icon. The three zeros leave the top,
                        // right and bottom drawables empty.
                        when (item.eventName) {
                            ActivityFeedEventType.COPYING -> {
                                text = binding.getString(R.string.autocopy_copied)
                                setTextColor(
                                    binding.getColor(R.color.electric_blue)
                                )
                                setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.ic_copying,
                                    0,
                                    0,
                                    0
                                )
                            }
                            ActivityFeedEventType.MISSED -> {
                                text = binding.getString(R.string.autocopy_missed)
                                setTextColor(
                                    binding.getColor(R.color.bright_red)
                                )
                                setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.ic_missed,
                                    0,
                                    0,
                                    0
                                )
                            }
                            ActivityFeedEventType.IGNORED -> {
                                text = binding.getString(R.string.autocopy_skipped)
                                setTextColor(
                                    binding.getColor(R.color.orange)
                                )
                                setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.ic_skipped,
                                    0,
                                    0,
                                    0
                                )
                            }
                            // NONE reuses the closed text, colour and icon, so these two types
                            // look identical in the list.
                            ActivityFeedEventType.CLOSED,
                            ActivityFeedEventType.NONE -> {
                                text = binding.getString(R.string.autocopy_closed)
                                setTextColor(
                                    binding.getColor(R.color.brazil_green)
                                )
                                setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.ic_closed,
                                    0,
                                    0,
                                    0
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Passing false lets RecyclerView attach the row itself while the parent's layout params still
     * apply.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityFeedViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ActivityFeedViewHolder(ItemActivityFeedBinding.inflate(inflater, parent, false))
    }

    /**
     * ImageViewBinding is bound to the same root, so the row layout must contain the views that
     * binding looks up.
     */
    inner class ActivityFeedViewHolder(val binding: ItemActivityFeedBinding) : RecyclerView.ViewHolder(binding.root) {
        val imageBinding: ImageViewBinding = ImageViewBinding.bind(binding.root)
    }

    /**
     * The default handler, which ignores both the item and the view.
     */
    private class NoOpItemClickHandler : (ActivityFeed, View) -> Unit {

        override fun invoke(p1: ActivityFeed, p2: View) {
        }
    }
}
