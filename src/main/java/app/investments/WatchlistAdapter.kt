/*
 * Shows a watchlist as a RecyclerView of group headers, each followed by its symbols. Each symbol
 * row shows the bid, the change from the last bar open and a filled sparkline of closed prices.
 * setSymbolGroups flattens the grouped map and diffs it against the previous list. Attaching a
 * bound symbol row starts a coroutine in the view's lifecycle owner that collects bid updates for
 * an MQTT topic, and detaching cancels and clears that job.
 */
package app.investments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.extensions.animatePriceChange
import app.extensions.formatPercent
import app.extensions.formatPrice
import app.extensions.isPositive
import app.extensions.percentChange
import app.country.callback.CountryDiffCallback
import app.country.callback.ItemClickListener
import app.mqtt.MqttManager
import app.mqtt.MqttSymbolTopic
import app.ui.shared.TypedItem
import app.ui.util.getDrawable
import app.ui.util.getString as getString3
import app.ui.util.setGone
import app.ui.util.setVisibleOrGone
import app.ui.util.setVisibleOrInvisible
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.SingleHeaderItem
import com.landarix.nagapay.presentation.entity.Symbol
import com.landarix.nagapay.presentation.entity.SymbolAssetType
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import com.github.mikephil.charting.data.LineData
import com.landarix.nagapay.databinding.ItemWatchlistBinding
import com.landarix.nagapay.databinding.ItemWatchlistHeaderBinding
import java.math.BigDecimal

class WatchlistAdapter(
    val mqttManager: MqttManager,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Symbol rows use type 0; header rows are matched by the literal 1 in onBindViewHolder.
         */
        const val VIEW_TYPE_SYMBOL = 0
    }

    /**
     * Passed as the first argument of every MqttSymbolTopic built on attach; it starts as
     * RecyclerView.NO_POSITION.
     */
    var selectedPosition = RecyclerView.NO_POSITION
    var items = arrayListOf<TypedItem>()

    var onSymbolClick: (Symbol) -> Unit = {}

    /**
     * Rebuilds the list with each group's title as a SingleHeaderItem followed by its symbols. For
     * example, {Stocks: [A, B], Crypto: [C]} gives five items. Groups follow HashMap iteration
     * order, which is unspecified.
     */
    fun setSymbolGroups(groups: HashMap<String, ArrayList<Symbol>>) {
        // The old list reference is kept so DiffUtil can compare it; items is replaced, not
        // mutated.
        val oldItems = items
        val newItems = arrayListOf<TypedItem>()

        for ((title, symbols) in groups) {
            newItems.add(SingleHeaderItem(title))
            newItems.addAll(symbols)
        }
        items = newItems
        // With detectMoves true, DiffUtil computes insertions, removals, moves and changes, and
        // AdapterListUpdateCallback applies them as targeted notifications.
        DiffUtil.calculateDiff(CountryDiffCallback(oldItems, items, 6), true).dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }

    override fun getItemCount(): Int = items.size

    /**
     * onCreateViewHolder builds a header holder for any type other than 0, but onBindViewHolder
     * fills only type 1.
     */
    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            1 -> {
                val headerHolder = holder as HeaderViewHolder
                val item = items[position] as SingleHeaderItem
                headerHolder.binding.titleView.text = item.headerText
            }

            VIEW_TYPE_SYMBOL -> {
                val symbolHolder = holder as SymbolViewHolder
                val item = items[position] as Symbol
                // A regular bind passes no previous bid, so it never plays the price-change
                // animation.
                symbolHolder.bind(item, null)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_SYMBOL -> {

                val binding = ItemWatchlistBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                SymbolViewHolder(binding)
            }

            else -> {
                val binding = ItemWatchlistHeaderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                HeaderViewHolder(binding)
            }
        }
    }

    inner class SymbolViewHolder(val binding: ItemWatchlistBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set in bind and kept across detach; attach subscribes only while it is non-null.
         */
        var symbol: Symbol? = null
        /**
         * Holds the bid-update coroutine while the row is attached; it is null after detach or
         * when no lifecycle owner was found.
         */
        var updateJob: Job? = null

        /**
         * A non-null previousBid animates the amount from that price to the new bid.
         */
        fun bind(item: Symbol, previousBid: BigDecimal?) {
            symbol = item
            binding.container.setOnClickListener(ItemClickListener(this@WatchlistAdapter, item))
            binding.icon.renderPlaceholder(item, app.ui.util.DisplayUnits.dpToPx(binding.icon.context, 32))
            binding.name.text = item.symbolName

            // A zero lastBarOpen sends the row to the fixed zero texts with no chart.
            if (item.lastBarOpen.signum() != 0) {
                binding.amount.text = item.bid.formatPrice(item.digits)
                // The difference is scaled by 100 before percentChange; bid 105 and open 100 give
                // 500, which percentChange then combines with the open and the currency.
                val difference = (item.bid - item.lastBarOpen).times(BigDecimal.valueOf(100))
                val percent = difference.percentChange(item.lastBarOpen, item.currency)
                binding.percent.text = percent.formatPercent()
                binding.arrow.setImageResource(if (percent.isPositive()) R.drawable.ic_arrow_up_right else R.drawable.ic_arrow_down_right)
                // This must follow setting the amount text, because the arrow's end padding equals
                // that text's measured pixel width.
                binding.arrow.setPadding(binding.arrow.paddingStart, binding.arrow.paddingTop, binding.amount.paint.measureText(binding.amount.text.toString()).toInt(), binding.arrow.paddingBottom)

                previousBid?.let { prevPrice ->
                    binding.amount.animatePriceChange(currentBid = item.bid, previousBid = prevPrice, digits = item.digits)
                }

                // With no history the chart stays invisible but keeps its space, unlike the gone
                // chart in the zero-open branch.
                binding.chart.setVisibleOrInvisible(item.closedHistory.isNotEmpty())
                if (item.closedHistory.isNotEmpty()) {
                    // Each closed price becomes a point with its list index as x, so [10, 12]
                    // plots (0,10) and (1,12).
                    val entries = item.closedHistory.mapIndexed { index, value -> Entry(index.toFloat(), value.toFloat()) }
                    val dataSet = LineDataSet(entries, "").apply {
                        setDrawCircles(false)
                        setDrawValues(false)
                        setFillDrawable(binding.chart.getDrawable(
                            if ((percent).isPositive()) R.drawable.bg_chart_green_gradient else R.drawable.bg_chart_red_gradient
                        ))
                        setDrawFilled(true)
                        setDrawIcons(false)
                        // With a context, setColors resolves these colour resource ids; green or
                        // red follows the sign of the percent.
                        setColors(intArrayOf(if ((percent).isPositive()) R.color.brazil_green else R.color.bright_red), binding.chart.context)
                        setLineWidth(1.5f)
                    }

                    val lineData = LineData(dataSet)

                    binding.chart.data = lineData
                    binding.chart.setPinchZoom(false)
                    binding.chart.setScaleEnabled(false)
                    // Chart gestures go to ChartTapListener for this item, and pinch, scale and
                    // double-tap zoom are turned off.
                    binding.chart.setOnChartGestureListener(ChartTapListener(this@WatchlistAdapter, item))
                    binding.chart.setDoubleTapToZoomEnabled(false)


                    // Description, legend and all axes are hidden so only the filled line shows;
                    // invalidate then redraws with the new data.
                    binding.chart.description.isEnabled = false
                    binding.chart.legend.isEnabled = false
                    binding.chart.axisLeft.isEnabled = false
                    binding.chart.axisRight.isEnabled = false
                    binding.chart.xAxis.isEnabled = false
                    binding.chart.invalidate()
                }
            } else {
                binding.amount.text = "0.00"
                binding.percent.text = "0.00%"
                binding.chart.setGone()
            }
            binding.type.text = when (item.symbolAssetType) {
                SymbolAssetType.REAL_STOCKS -> binding.type.getString3(R.string.invest_stock)
                else -> {
                    ""
                }
            }

            // Only REAL_STOCKS rows show a type label; all other rows hide the view.
            binding.type.setVisibleOrGone(item.symbolAssetType == SymbolAssetType.REAL_STOCKS)
        }
    }

    inner class HeaderViewHolder(val binding: ItemWatchlistHeaderBinding) : RecyclerView.ViewHolder(binding.root)


    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is SymbolViewHolder) {
            // Only rows that have been bound subscribe, using the symbol from their last bind.
            val item = holder.symbol
            if (item != null) {
                val symbolBidTopic = MqttSymbolTopic(selectedPosition, item.symbol)
                // Collection runs in the view tree owner's lifecycleScope, so it also ends when
                // that owner is destroyed; with no owner, updateJob becomes null.
                holder.updateJob = holder.binding.root.findViewTreeLifecycleOwner()?.let { owner ->
                    owner.lifecycleScope.launch {
                        WatchlistBidUpdateJob(this@WatchlistAdapter, symbolBidTopic, holder, item).collectBidUpdates()
                    }
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is SymbolViewHolder) {
            // Stops bid updates for rows leaving the screen, so off-screen rows collect nothing.
            holder.updateJob?.cancel()
            holder.updateJob = null
        }
    }
}
