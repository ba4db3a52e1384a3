/*
 * Renders a flat list of autocopy users, one row per element of the mutable autocopies list. Each
 * row shows an image, the nickname, a trade count that depends on the user's state, the win rate
 * and a signed profit in the account currency. The view holder is built by inflating item_autocopy
 * and looking up each child by id in a fixed order; it fails with the id of the first missing
 * child. Binding reads the user at the position and sets up a tap that passes that user to
 * onItemClick. Replacing autocopies does not refresh the list, so the caller must notify or
 * dispatch changes afterwards.
 */
package app.ui.callbacks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.util.loadImageUrl
import app.ui.widgets.CurrencyTextFormatter
import app.ui.widgets.TransactionAmountFormatter
import com.google.android.material.textview.MaterialTextView
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.AutocopyState
import com.landarix.nagapay.presentation.entity.AutocopyUser
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.TransactionType
import java.math.BigDecimal
import com.landarix.nagapay.databinding.ItemAutocopyBinding

/**
 * accountCurrency is fixed for the adapter's lifetime and used to format every row's profit.
 */
class AutocopyAdapter(private val accountCurrency: Currency) :
    RecyclerView.Adapter<AutocopyAdapter.AutocopyViewHolder>() {

    /**
     * Read by getItemCount and onBindViewHolder; ShowPlaceholderAction swaps it and then
     * dispatches a diff to this adapter.
     */
    var autocopies = arrayListOf<AutocopyUser>()

    /**
     * Defaults to a shared no-op, so binding can always invoke it without a null check; assign a
     * lambda to react to row taps.
     */
    var onItemClick: (AutocopyUser) -> Unit = NoOpItemClick

    object NoOpItemClick : (AutocopyUser) -> Unit {
        override fun invoke(user: AutocopyUser) {
            // empty
        }
    }

    /**
     * Each lookup first sets missingId, so a failure names exactly that view. The lookups are
     * nested, so later ids are checked only after earlier ones are found. For example, if info is
     * absent, missingId holds R.id.info when the final throw is reached.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AutocopyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_autocopy, parent, false)
        // Id of the child view that is checked next, reported if it is missing
        var missingId = R.id.arrow
        val arrow = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.arrow)
        if (arrow != null) {
            missingId = R.id.info
            val info = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.info)
            if (info != null) {
                missingId = R.id.name
                val name = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.name)
                if (name != null) {
                    missingId = R.id.userImage
                    val userImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.userImage)
                    if (userImage != null) {
                        missingId = R.id.value
                        val value = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.value)
                        if (value != null) {
                            missingId = R.id.winRate
                            val winRate = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.winRate)
                            if (winRate != null) {
                                // Reached only when all six children exist. The root is cast to
                                // ConstraintLayout, so a layout with another root type would fail
                                // here with a ClassCastException.
                                return AutocopyViewHolder(
                                    ItemAutocopyBinding(
                                        view as ConstraintLayout,
                                        arrow,
                                        info,
                                        name,
                                        userImage,
                                        value,
                                        winRate
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup; getResourceName turns the stored id into its resource
        // name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int {
        return autocopies.size
    }

    /**
     * Views are recycled, so the click listener and every field are set again on each bind, not
     * only when the holder is created.
     */
    override fun onBindViewHolder(holder: AutocopyViewHolder, position: Int) {
        val autocopyUser = autocopies[position]

        // The listener captures this row's user at bind time, so a tap reports the user that was
        // bound, not whatever later sits at the position.
        holder.binding.root.setOnClickListener { onItemClick(autocopyUser) }
        holder.binding.userImage.loadImageUrl(autocopyUser.userImage, placeholderId = R.drawable.ic_bg_user_placeholder)
        holder.binding.name.text = autocopyUser.nickname
        // ACTIVE shows the active trade count and STOPPED the total trade count, each through a
        // format string resource; NONE leaves the line empty.
        holder.binding.info.text = when (autocopyUser.state) {
            AutocopyState.ACTIVE -> holder.binding.root.context.getString(
                R.string.manage_autocopy_active_trades_f,
                autocopyUser.activeTrades
            )
            AutocopyState.STOPPED -> holder.binding.root.context.getString(
                R.string.manage_autocopy_total_trades_f,
                autocopyUser.totalTrades
            )
            AutocopyState.NONE -> ""
        }
        holder.binding.winRate.text = autocopyUser.winRate
        // The value view is set up with the profit, the account currency, a space before the
        // symbol, a minDigits of 2 and group separators, then wrapped for typed display.
        TransactionAmountFormatter(CurrencyTextFormatter(holder.binding.value).let {
            it.setValue(autocopyUser.profit)
            it.setCurrency(accountCurrency)
            it.spaceBeforeSymbol = true
            it.minDigits = 2
            it.groupSeparators = true
            it
        }).let {
            // Zero or positive profit is shown as DEPOSIT and negative profit as REFUND, so 0.00
            // counts as DEPOSIT and -1.50 as REFUND; display() runs only after the type is set.
            it.type = if (autocopyUser.profit >= BigDecimal.ZERO) TransactionType.DEPOSIT else TransactionType.REFUND
            it.display()
        }
    }

    class AutocopyViewHolder(
        val binding: ItemAutocopyBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val VIEW_TYPE = 0
        }
    }
}
