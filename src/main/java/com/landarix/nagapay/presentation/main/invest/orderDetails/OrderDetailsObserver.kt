/*
 * Renders a loaded order into the details screen of OrderDetailsFragment and wires its buttons. It
 * reads the Resource held by the LiveData: Loading shows progress, Error hides progress and passes
 * the error on, and Success fills the views. On Success it also stores profit, name and symbol on
 * the fragment for the close-trade and chart paths. When the order is open but its market is
 * closed, it starts the fragment's countdown to the next opening.
 */
package com.landarix.nagapay.presentation.main.invest.orderDetails

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.OrderDetails
import com.landarix.nagapay.presentation.entity.OrderType
import app.extensions.applySpans
import app.extensions.formatAmount
import app.extensions.formatPercent
import app.extensions.formatQuantity
import app.extensions.isNotZero
import app.extensions.isPositive
import app.extensions.setSpanFor
import app.ui.util.DisplayUnits
import app.invest.orderdetails.OrderDetailsActionListener
import app.ui.progress.ProgressFragment
import naga.api.Resource
import app.ui.util.getColorCompat
import app.ui.util.handleError
import app.ui.util.setVisible
import app.ui.util.setVisibleOrGone as visibleOrGone
import app.ui.util.setVisibleOrInvisible as visibleOrInvisible
import app.extensions.formatDateWithPattern
import app.extensions.getAppLocale
/**
 * Its loadData passes the same OrderDetailsFragment as all three ProgressFragment parameters and
 * as the fragment.
 */
internal class OrderDetailsObserver<T>(
    private val data: LiveData<T>,
    private val progressB: ProgressFragment,
    private val progressC: ProgressFragment,
    private val errorTarget: ProgressFragment,
    private val fragment: OrderDetailsFragment
) : Observer<T> {

    override fun onChanged(it: T) {
        // Branches on the LiveData's current value, not on the delivered argument; any other value
        // falls through with no effect.
        when (data.value) {
            is Resource.Loading<*> -> {
                progressC.setLoading(true)
            }
            is Resource.Error<*> -> {
                val error = (data.value as Resource.Error<*>).error

                progressB.dismissProgress()
                errorTarget.handleError(error)
            }
            is Resource.Success<*> -> {

                val markets = (data.value as Resource.Success<*>).data
                progressC.dismissProgress()

                // The cast throws if the Success payload is not an OrderDetails.
                with(markets as OrderDetails) {

                    fragment.run {

                        // Kept for TradeClosedObserver's success screen and for the show-chart
                        // click, both of which run after this render.
                        profit = markets.profit
                        orderName = markets.name
                        symbol = markets.symbol

                        binding.orderIcon.renderPlaceholder(markets, DisplayUnits.dpToPx(requireActivity(), 80))

                        // Other order types leave the type and open-price label texts as the
                        // layout or an earlier render set them.
                        when (markets.orderType) {
                            OrderType.BUY -> {
                                binding.typeValue.text = getString(R.string.invest_display_buy)
                                binding.openPriceLabel.text = getString(R.string.invest_details_bought_at)
                            }
                            OrderType.SELL -> {
                                binding.typeValue.text = getString(R.string.invest_display_sell)
                                binding.openPriceLabel.text = getString(R.string.invest_details_sold_at)
                            }
                            else -> {}
                        }

                        binding.resultLabel.text = getString(
                            if (markets.isClosed) R.string.invest_details_result
                            else R.string.invest_details_current_result)
                        // Green only when isPositive holds for the profit; any other value is
                        // shown in red.
                        val resultColor =
                            if (markets.profit.isPositive()) R.color.brazil_green
                            else R.color.bright_red

                        binding.resultValue.setTextColor(getColorCompat(fragment, resultColor))

                        // Profit with sign and with the currency from the navigation args. A
                        // nonzero percent is appended in brackets as "amount (percent)"; with a
                        // zero percent only the amount shows.
                        val result = StringBuilder(markets.profit.formatAmount(isColor = true,
                            currencyTag = args.currency, withSign = true))

                        if (markets.profitPercent.isNotZero()) {
                            result.append(" (")
                                .append(markets.profitPercent.formatPercent())
                                .append(")")
                        }

                        binding.resultValue.setText(result)

                        binding.nameValue.text = markets.name
                        // Quantity is shown in lots, e.g. 250 units at a lot size of 100 shows
                        // 2.5.
                        binding.quantityValue.text = markets.quantity
                            .divide(markets.lotSize).formatQuantity()
                        binding.openPriceValue.text = markets.openPrice.formatAmount(markets.digits)

                        val openPriceDate = markets.createdTime.formatDateWithPattern(
                            "MMM dd @ HH:mm", requireContext().getAppLocale())

                        binding.openDateValue.text = openPriceDate

                        // Only closed orders set the close price and date and make their layouts
                        // visible.
                        if (markets.isClosed) {

                            binding.closePriceLayout.setVisible()
                            binding.closeDateLayout.setVisible()

                            binding.closePriceValue.text = markets.closePrice.formatAmount(markets.digits)

                            val closeDate = markets.closedTime.formatDateWithPattern(
                                "MMM dd @ HH:mm", requireContext().getAppLocale())
                            binding.closeDateValue.text = closeDate

                        }

                        binding.investmentValue.text = markets.margin.formatAmount(
                            showCurrency = true, currency = args.currency)

                        binding.taxValue.text = markets.taxes.formatAmount(
                            showCurrency = true, currency = args.currency)

                        binding.commissionValue.text = markets.commission.formatAmount(
                            showCurrency = true, currency = args.currency)

                        binding.swapsValue.text = markets.swap.formatAmount(
                            showCurrency = true, currency = args.currency)

                        binding.orderIdValue.text = getString(R.string.invest_details_order_id_f, markets.id)

                        // Each clickable view passes its own index to OrderDetailsActionListener:
                        // 0 for the order id, 1 for ask question, 2 for close trade and 3 for
                        // copied. Setting a listener replaces the one from any earlier render.
                        binding.orderIdValue.setOnClickListener {
                            OrderDetailsActionListener(fragment, markets, 0).onClick(it)
                        }

                        binding.askQuestion.text = getString(R.string.invest_details_question)
                            .applySpans(listOf(ForegroundColorSpan(getColorCompat(fragment, R.color.black))))

                        binding.askQuestion.setOnClickListener {
                            OrderDetailsActionListener(fragment, markets, 1).onClick(it)
                        }

                        // An open order shows the title and the close button. A closed order
                        // removes the title and hides the button while keeping its space.
                        binding.title.visibleOrGone(!markets.isClosed)
                        binding.closeTradeButton.visibleOrInvisible(!markets.isClosed)
                        // Disabled while the market is closed; the countdown's onFinish enables it
                        // again.
                        binding.closeTradeButton.isEnabled = markets.isMarketOpen
                        binding.closeTradeButton.setOnClickListener {
                            OrderDetailsActionListener(fragment, markets, 2).onClick(it)
                        }

                        // A copied order shows whose signal it was copied from, with that user
                        // name coloured black inside the label.
                        binding.copiedLayout.visibleOrGone(markets.isCopied)
                        if (markets.isCopied) {
                            binding.copiedLayout.setOnClickListener {
                                OrderDetailsActionListener(fragment, markets, 3).onClick(it)
                            }

                            val copiedLabel = SpannableString(getString(R.string.autocopy_copied_from_f,
                                markets.signalUserName))
                            copiedLabel.setSpanFor(ForegroundColorSpan(getColorCompat(fragment, R.color.black)),
                                markets.signalUserName)
                            binding.copiedLabel.text = copiedLabel
                        }

                        // The timer gets the time until the next opening. For example, an opening
                        // 120000 ms from now sets 120000 ms left, which the fragment's onTick
                        // shows as 120 seconds.
                        if (!markets.isClosed && !markets.isMarketOpen) {
                            val closeTime = markets.nearestOpening.time
                            val currentTime = System.currentTimeMillis()
                            val diff = (closeTime - currentTime)

                            countDownTimer.setMillisLeft(diff)
                            countDownTimer.start()
                        }

                    }

                }

            }
        }
    }
}
