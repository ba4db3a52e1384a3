/*
 * Shows a list of orders, each row with its side, name, margin and creation time, open profit and
 * profit percent. updateOrders replaces the list through a DiffUtil diff. When a row is attached,
 * a coroutine in its view-tree lifecycle scope collects symbol quotes from MqttManager, recomputes
 * that order's openProfit and binds the row again. Detaching cancels that job and clears the
 * holder's order, so attach and detach must stay paired.
 */
package app.investments

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.country.callback.CountryDiffCallback
import app.country.callback.ItemClickListener
import app.extensions.getAppLocale
import app.mqtt.MqttManager
import app.mqtt.MqttSymbolTopic
import app.ui.util.getColor
import app.ui.util.setVisibleOrInvisible
import app.extensions.TimeFormatter
import app.extensions.convert
import app.extensions.formatAmount
import app.extensions.formatPercent
import app.extensions.formatProfit
import app.extensions.isNullOrZero
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.Order
import com.landarix.nagapay.presentation.entity.OrderType
import com.landarix.nagapay.presentation.entity.SymbolData
import java.math.BigDecimal
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import ui.binding.InvestmentItemBinding
import app.extensions.isFiat

class InvestmentsAdapter(
    val mqttManager: MqttManager,
    context: Context
) : RecyclerView.Adapter<InvestmentsAdapter.OrderViewHolder>() {

    /**
     * The list is replaced rather than mutated, so each diff compares against what the adapter
     * last showed.
     */
    var orders: ArrayList<Order> = arrayListOf()
    /**
     * Passed with each order's symbol into every MqttSymbolTopic, and starts as NO_POSITION.
     */
    var selectedPosition: Int = RecyclerView.NO_POSITION

    /**
     * The app locale is read once, at construction.
     */
    val timeFormatter = TimeFormatter().apply { locale = context.getAppLocale() }

    var onOrderClick: (Order) -> Unit = {}

    fun updateOrders(list: ArrayList<Order>) {
        // The diff is computed against the old list first. Updates are dispatched only after
        // orders holds the new copy, so item counts match when notifications arrive. The copy
        // keeps later changes to the caller's list out of the adapter.
        val callback = CountryDiffCallback(orders, list, 7)
        val diff = DiffUtil.calculateDiff(callback, true)
        orders = ArrayList<Order>().apply { addAll(list) }
        diff.dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }

    override fun getItemCount(): Int = orders.size

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        holder.bind(orders[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = InvestmentItemBinding.inflate(inflater, parent, false)
        return OrderViewHolder(binding)
    }

    override fun onViewAttachedToWindow(holder: OrderViewHolder) {
        super.onViewAttachedToWindow(holder)
        // A holder reattached after a detach has no order, so it is read from the list again. An
        // unknown position gives null, and then no subscription is made.
        if (holder.order == null) holder.order = orders.getOrNull(holder.adapterPosition)
        holder.order?.let { order ->
            val topic = MqttSymbolTopic(selectedPosition, order.symbol)
            // With no lifecycle owner in the view tree, bindJob stays null and the row gets no
            // live updates.
            holder.bindJob = holder.binding.root.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                mqttManager.subscribe(topic, SymbolData::class.java).collect {
                    // Recompute the open profit from the latest quote while the order is still bound
                    val order = holder.order
                    // The holder may have been rebound meanwhile, so a quote applies only while it
                    // holds an order with the same symbol.
                    if (order != null && it.symbol == order.symbol) {
                        // A SELL uses the open price minus the current ask; any other type uses
                        // the current bid minus the open price.
                        val bid = if(order.orderType == OrderType.SELL) order.avgOpenPrice else it.bid
                        val ask = if(order.orderType == OrderType.SELL) it.ask else order.avgOpenPrice
                        val originalDiff = bid - ask
                        // A quantity of 20000 with a lot size of 100000 gives 0.2 lots. A lot size
                        // of zero makes lots infinite, and profit then stays zero.
                        val lots = order.quantity / order.lotSize
                        var profit = BigDecimal.ZERO
                        if (!lots.isInfinite()) {
                            profit = originalDiff.convert(order.point.toBigDecimal(), order.currency) * order.tickValue * lots.toBigDecimal()
                        }
                        order.openProfit = profit
                        holder.bind(order)
                    }
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: OrderViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Clearing order and cancelling the collector stops late quotes from rewriting a recycled
        // holder.
        holder.bindJob?.cancel()
        holder.order = null
    }

    inner class OrderViewHolder(val binding: InvestmentItemBinding) : RecyclerView.ViewHolder(binding.root) {
        var bindJob: Job? = null
        var order: Order? = null

        fun bind(item: Order) {
            order = item
            binding.contentLayout.setOnClickListener(ItemClickListener(this@InvestmentsAdapter, item))
            when(item.orderType) {
                OrderType.BUY -> {
                    binding.buySellMark.setBackgroundResource(R.drawable.bg_green_20_circle)
                    binding.buySellMark.setTextColor(binding.buySellMark.getColor(R.color.brazil_green))
                    binding.buySellMark.setText(R.string.invest_buy)
                }
                OrderType.SELL -> {
                    binding.buySellMark.setBackgroundResource(R.drawable.bg_red_20_circle)
                    binding.buySellMark.setTextColor(binding.buySellMark.getColor(R.color.bright_red))
                    binding.buySellMark.setText(R.string.invest_sell)
                }
                // Clearing background and text keeps a recycled row from showing the previous
                // order's mark.
                OrderType.NONE -> {
                    binding.buySellMark.background = null
                    binding.buySellMark.text = ""
                }
            }
            binding.nameText.text = item.name
            binding.infoText.text = binding.infoText.resources.getString(R.string.invest_investment_info, item.margin.formatAmount(showCurrency = true, currency = item.currency), timeFormatter.format(item.createdTime))
            // Fiat currencies use precision 2 and openProfitPrecision 2; other currencies use 0
            // and 8.
            var precision = 0
            if (item.currency.isFiat) precision = 2
            var openProfitPrecision = 2
            if (!item.currency.isFiat) openProfitPrecision = 8
            binding.amount.text = item.openProfit.formatProfit(openProfitPrecision, precision,true, item.currency, true)
            // compareTo ignores BigDecimal scale, so a zero profit such as 0.00 is shown green.
            binding.amount.setTextColor(binding.amount.getColor(if (item.openProfit.compareTo(BigDecimal.ZERO) >= 0) R.color.brazil_green else R.color.bright_red))
            var percentResult = ""
            // With a null or zero margin the percent text is left empty.
            if (!isNullOrZero(item.margin)) {
                percentResult = (item.openProfit * BigDecimal(100).convert(item.margin, item.currency)).formatPercent()
            }
            binding.percentText.text = percentResult
            binding.copiedMark.setVisibleOrInvisible(item.isCopied)
        }
    }

}
