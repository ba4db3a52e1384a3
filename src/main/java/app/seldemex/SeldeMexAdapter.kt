/*
 * Shows paged history as a RecyclerView list of date headers and order rows. getItemViewType reads
 * each item's own type field. onCreateViewHolder builds a header holder for type 1 and an order
 * holder for any other type, and onBindViewHolder fills the holder according to the item's class.
 * Order rows take their label, badge and colour from the order type. They show the margin and
 * close time, the latter through a locale-aware TimeFormatter, and pass clicks to onOrderClick.
 * createHeaderItem lets other code build header items of the kind this adapter displays.
 */
package app.seldemex

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.binding.InvestmentItemBinding
import com.landarix.nagapay.databinding.ItemTradingHistoryDateBinding
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.OrderHistory
import com.landarix.nagapay.presentation.entity.OrderType
import com.landarix.nagapay.presentation.entity.SingleHeaderItem
import app.cardtransaction.ItemDiffCallback
import app.extensions.getAppLocale
import app.extensions.formatAmount
import app.extensions.formatProfitPercent
import app.extensions.hasProfitPercent
import app.ui.shared.TypedItem
import java.math.BigDecimal
import androidx.paging.PagingDataAdapter
import app.extensions.TimeFormatter
import app.ui.util.getColor
import app.ui.util.getString
import app.ui.util.setVisibleOrInvisible
import app.investments.copiedMark

class SeldeMexAdapter(context: Context) :
    PagingDataAdapter<TypedItem, RecyclerView.ViewHolder>(ItemDiffCallback(2)) {

    /**
     * Takes the app locale once, when the adapter is built; close times keep that locale for the
     * adapter's lifetime.
     */
    private val formatter = TimeFormatter().apply { setLocale(context.getAppLocale()) }

    /**
     * Defaults to a no-op. Rows read this property at click time, so assigning a handler later
     * still reaches rows that are already bound.
     */
    var onOrderClick: (OrderHistory) -> Unit = {}

    /**
     * A null item, such as a paging placeholder that is not loaded yet, throws here instead of
     * yielding a type.
     */
    override fun getItemViewType(position: Int): Int = getItem(position)?.type ?: throw IllegalStateException("Unknown view")

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts rely on onCreateViewHolder having built the holder from this item's type. A
        // null item matches neither branch and leaves the holder's old content.
        when (val item = getItem(position)) {
            is SingleHeaderItem -> {
                holder as SingleHeaderViewHolder
                holder.binding.subtitleView.text = item.headerText
            }
            is OrderHistory -> {
                holder as OrderHistoryViewHolder
                // Set on every bind, replacing the listener left from the holder's previous item.
                holder.binding.root.setOnClickListener { onOrderClick(item) }
                holder.binding.run {
                    buySellMarkText.text = root.getString(
                        when(item.orderType) {
                            OrderType.BUY -> R.string.invest_buy
                            OrderType.SELL -> R.string.invest_sell
                            else -> 0
                        }
                    )
                    buySellMarkText.setBackgroundResource(
                        when(item.orderType) {
                            OrderType.BUY -> R.drawable.bg_green_20_circle
                            OrderType.SELL -> R.drawable.bg_red_20_circle
                            else -> 0
                        }
                    )
                    buySellMarkText.setTextColor(
                        root.getColor(
                            when(item.orderType) {
                                OrderType.BUY -> R.color.brazil_green
                                OrderType.SELL -> R.color.bright_red
                                else -> 0
                            }
                        )
                    )
                    nameText.text = item.symbolName
                    // The format string receives the margin with its currency first and the
                    // formatted close time second.
                    infoText.text = root.context.getString(
                        R.string.invest_investment_info,
                        item.margin.formatAmount(showCurrency = true, currency = item.currency),
                        formatter.format(item.closeTime)
                    )
                    // The text is cleared rather than skipped, so a recycled row does not keep an
                    // earlier order's percentage.
                    percentText.text = if(item.profitPercent.hasProfitPercent()) item.profitPercent.formatProfitPercent() else ""
                    amountText.text = item.profit.formatAmount(item.digits, 0, true, item.currency, true)
                    // BigDecimal comparison ignores scale and counts zero as a gain. For example,
                    // 0.00 is shown in brazil_green and -0.01 in bright_red.
                    amountText.setTextColor(root.getColor(if (item.profit >= BigDecimal.ZERO) R.color.brazil_green else R.color.bright_red))
                    copiedMark.setVisibleOrInvisible(item.isCopied)
                }
            }
        }
    }

    /**
     * Only type 1 gets the date layout. Every other type gets the order layout, which
     * onBindViewHolder then casts to OrderHistoryViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_HEADER -> SingleHeaderViewHolder(
                ItemTradingHistoryDateBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_trading_history_date,
                        parent,
                        false
                    )
                )
            )
            else -> OrderHistoryViewHolder(
                InvestmentItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

    /**
     * Returns a new SingleHeaderItem without inserting it anywhere; SetHistoryCoroutine calls it
     * to build the headers it returns.
     */
    fun createHeaderItem(headerText: String) = SingleHeaderItem(headerText)

    companion object {
        // Header items must report this type to get a SingleHeaderViewHolder; otherwise the cast
        // in onBindViewHolder fails.
        private const val VIEW_TYPE_HEADER = 1
    }

    inner class OrderHistoryViewHolder(
        val binding: InvestmentItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    class SingleHeaderViewHolder(val binding: ItemTradingHistoryDateBinding) : RecyclerView.ViewHolder(
        binding.root
    )
}
