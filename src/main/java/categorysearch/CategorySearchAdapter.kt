/*
 * Shows symbols with their name, bid, change against the last bar's open and an optional stock
 * label, and keeps the price of each attached row live over MQTT. Attaching a row starts a
 * coroutine that writes each new bid into the shared Symbol and rebinds with the old bid, so the
 * amount animates. Detaching cancels that coroutine, so only attached rows hold subscriptions.
 */
package categorysearch

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.country.callback.CountryDiffCallback
import app.country.callback.ItemClickListener
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.Symbol
import com.landarix.nagapay.presentation.entity.SymbolAssetType
import com.landarix.nagapay.presentation.entity.SymbolData
import ui.binding.InvestmentSearchItemBinding
import app.extensions.formatAmount
import app.extensions.formatPercent
import app.extensions.isPositive
import app.extensions.percentChange
import app.extensions.setAnimatedAmount
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.mqtt.MqttManager
import app.mqtt.MqttTopic
import app.ui.util.DisplayUnits
import app.ui.util.getColor
import app.ui.util.getString
import app.ui.util.setVisibleOrGone
import java.math.BigDecimal

/**
 * Adapter for the search symbols screen. Streams live bid prices from MQTT.
 */
class CategorySearchAdapter(
    private val mqttManager: MqttManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * setItems replaces this list rather than changing it, so the diff can compare the old
     * instance with the new one. The MQTT collector does change the bid of Symbol objects in it.
     */
    var data = ArrayList<Symbol>()

    /**
     * Each row reads this when it attaches, to build its topic. A change therefore reaches only
     * rows attached afterwards.
     */
    var subscriptionId = -1
    var onItemClick: (Symbol) -> Unit = SymbolNoOpListener

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int = data[position].type

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Passing a null previous bid draws the price without the change animation.
        val symbol = data[position]
        (holder as SymbolViewHolder).bind(symbol, null)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = InvestmentSearchItemBinding.inflate(layoutInflater, parent, false)
        return SymbolViewHolder(binding)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        holder as SymbolViewHolder
        super.onViewAttachedToWindow(holder)
        // A row re-attached from the view cache takes its symbol back from its adapter position;
        // a row with neither gets no subscription.
        val symbol = (holder.symbol ?: data.getOrNull(holder.bindingAdapterPosition))
            ?.also { holder.symbol = it } ?: return
        val mqttSymbolTopic = MqttTopic.Trading.MqttSymbolTopic(subscriptionId, symbol.symbol)
        // Price updates only run while the item view has a lifecycle owner
        val lifecycleOwner = holder.binding.root.findViewTreeLifecycleOwner()
        // The job is kept on the holder so onViewDetachedFromWindow can cancel it. Without a
        // lifecycle owner the job is null, and the row shows only its bound price.
        holder.attachJob = lifecycleOwner?.lifecycleScope?.launch {
            mqttManager.subscribe(mqttSymbolTopic, SymbolData::class.java).collectLatest { symbolData ->
                if (symbolData.symbol == holder.symbol?.symbol) {
                    val prevBid = symbol.bid
                    symbol.bid = symbolData.bid
                    holder.bind(symbol, prevBid)
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        holder as SymbolViewHolder
        super.onViewDetachedFromWindow(holder)
        // Cancelling ends the subscription's collector. Clearing symbol makes the next attach take
        // its symbol from bind or from the adapter position.
        holder.attachJob?.cancel()
        holder.symbol = null
    }

    inner class SymbolViewHolder(private val _binding: InvestmentSearchItemBinding) :
        RecyclerView.ViewHolder(_binding.root) {
        val binding get() = _binding
        var symbol: Symbol? = null
        var attachJob: Job? = null
        fun bind(item: Symbol, prevBid: BigDecimal?) {
            symbol = item
            binding.contentLayout.setOnClickListener(ItemClickListener(this@CategorySearchAdapter, item))

            binding.icon.renderPlaceholder(item, DisplayUnits.dpToPx(binding.icon.context, 32))
            binding.nameText.text = item.symbolName

            // The open is the base of the change, so both it and the bid must be non-zero.
            // Otherwise the row shows zeros in black.
            if (item.lastBarOpen.signum() != 0 && item.bid.signum() != 0) {
                binding.amount.text = item.bid.formatAmount(item.digits)
                // The difference is scaled by 100 before percentChange receives the open and the
                // currency. For example, a bid of 105 against an open of 100 gives 500 here.
                val percentChange = (item.bid - item.lastBarOpen)
                    .multiply(100.toBigDecimal())
                    .percentChange(item.lastBarOpen, item.currency)
                binding.percent.text = percentChange.formatPercent()
                binding.percent.setTextColor(
                    binding.percent.getColor(if (percentChange.isPositive()) R.color.brazil_green else R.color.bright_red)
                )
                // prevBid is non-null only on rebinds from MQTT updates, so the amount animates
                // only for live changes.
                if (prevBid != null) {
                    binding.amount.setAnimatedAmount(prevBid, item.bid, digits = item.digits)
                }
            } else {
                binding.amount.text = "0.00"
                binding.percent.text = "0.00%"
                binding.amount.setTextColor(binding.amount.getColor(R.color.black))
                binding.percent.setTextColor(binding.percent.getColor(R.color.black))
            }

            binding.type.text = when (item.symbolAssetType) {
                SymbolAssetType.REAL_STOCKS -> binding.type.getString(R.string.invest_stock)
                else -> ""
            }
            binding.type.setVisibleOrGone(item.symbolAssetType == SymbolAssetType.REAL_STOCKS)
        }
    }

    /**
     * Copies items into a new list, so later changes to the caller's list do not reach the
     * adapter. It then diffs the old list against the new one with move detection.
     */
    fun setItems(items: ArrayList<Symbol>) {
        val oldItems = data
        data = ArrayList()
        data.addAll(items)
        DiffUtil.calculateDiff(CountryDiffCallback(oldItems, data, 9), true)
            .dispatchUpdatesTo(this)
    }

    object SymbolNoOpListener : (Symbol) -> Unit {
        override fun invoke(item: Symbol) {
            // No operation
        }
    }
}
