/*
 * Shows one tradable symbol's live bid and ask, its percent change over a chosen period, and a
 * price history line chart, and opens a buy or sell screen from it. initViews seeds the prices
 * from the navigation arguments, starts the statistics request and starts collecting quote events.
 * When statistics succeed, the observers in loadData pick REALTIME or DAY from the market state
 * and request that period's history, which is cached in historyByPeriod. Each live quote then
 * passes through updatePrices, which formats the prices, appends the bid to every cached history
 * and redraws the chart unless a touch gesture is showing a selected point. The fields period,
 * statistics, currentBid, currentAsk, currentPercent, isFirstLoad and isChartTouched are shared by
 * all of these paths.
 */
package com.landarix.nagapay.presentation.main.invest.assetDetails

import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.landarix.nagapay.R
import naga.api.Resource
import com.landarix.nagapay.databinding.FragmentAssetDetailsBinding
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.SymbolAssetType
import com.landarix.nagapay.presentation.entity.SymbolData
import com.landarix.nagapay.presentation.entity.SymbolHistoryPeriod
import com.landarix.nagapay.presentation.entity.SymbolStatistics
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.launch
import app.ui.util.DisplayUnits
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.base.launchResource
import app.toolbar.ToolbarFragment
import assetdetails.AssetDetailsFragmentArgs
import assetdetails.AssetDetailsViewModel
import assetdetails.NavigateToAssetBuySell
import app.ui.util.navigateSafely
import com.landarix.nagapay.presentation.entity.AssetOperationType
import assetdetails.loadSymbolStatistics as fetchStatistics
import assetdetails.symbolFavorite as updateFavorite
import assetdetails.collectSymbolMqttEvent as collect
import app.mqtt.MqttTopic
import app.extensions.format
import app.extensions.formatPercent
import app.extensions.formatTo
import app.extensions.isGreen
import app.extensions.isPositive
import app.extensions.setupToolbarImageButton
import app.ui.util.applySharedAxisXTransition as setupTransitions
import app.ui.util.getColorCompat
import app.ui.util.handleError
import app.ui.util.setBackStackResult as setNavigationResult
import app.ui.util.setGone
import app.ui.util.setInvisible
import app.ui.util.setVisibleOrGone
import app.ui.widgets.ChartEntryMarker
import app.trading.showProgress

class AssetDetailsFragment : ToolbarFragment(R.layout.fragment_asset_details) {

    val binding by viewBinding(FragmentAssetDetailsBinding::bind)
    private val viewModelLazy = viewModel<AssetDetailsViewModel>()
    private val navArgs by navArgs<AssetDetailsFragmentArgs>()

    /**
     * Holds EMPTY_STATISTICS until the first successful load, so a favorite toggle tapped before
     * then computes its new value from the empty object's flag.
     */
    private var statistics = SymbolStatistics.EMPTY_STATISTICS
    /**
     * Price series cached per period as (time, price) pairs. REALTIME keys are milliseconds since
     * midnight, and live updates add epoch seconds to the other periods. A cached non-REALTIME
     * period is redrawn from here without a new request.
     */
    private val historyByPeriod = hashMapOf<SymbolHistoryPeriod, ArrayList<Pair<Long, BigDecimal>>>()

    /**
     * Zero until the first call to updatePrices. While zero, prices are formatted plainly instead
     * of through formatTo with a previous value.
     */
    private var currentBid = BigDecimal.ZERO
    private var currentAsk = BigDecimal.ZERO
    /**
     * Set by updatePercentChange and read by updateChart to choose green or red, so the percent
     * must be recomputed before the chart is drawn.
     */
    private var currentPercent = BigDecimal.ZERO

    private var period = SymbolHistoryPeriod.REALTIME


    /**
     * While true, the next REALTIME draw returns before positioning markerPrice. setPeriod sets it
     * back to true.
     */
    private var isFirstLoad = true
    /**
     * True between chart gesture start and end. During that time priceValue shows the highlighted
     * entry, and live quotes do not overwrite it or redraw the chart.
     */
    private var isChartTouched = false

    init {
        setupTransitions()
    }

    override fun createViewModel(): AssetDetailsViewModel {
        return viewModelLazy.value
    }

    override fun initViews() {
        // Draws the symbol's placeholder icon at 80 dp converted to pixels.
        binding.orderIcon.renderPlaceholder(navArgs.symbol, DisplayUnits.dpToPx(requireActivity(), 80))

        // The type label appears only for REAL_STOCKS. Every other asset type hides it.
        when (navArgs.symbol.symbolAssetType) {
            SymbolAssetType.REAL_STOCKS -> binding.assetTypeLabel.setText(R.string.invest_stock)
            else -> binding.assetTypeLabel.setGone()
        }

        binding.aboutHeader.text = getString(R.string.invest_asset_details_about_f, navArgs.symbol.symbolName)

        // initial data from navargs
        updatePrices(
            SymbolData(
                navArgs.symbol.symbol, navArgs.symbol.bid, navArgs.symbol.bid, BigDecimal.ZERO
            )
        )

        // The outcome is delivered through the statistics LiveData, which loadData observes. That
        // observer is what triggers the first history request.
        with(createViewModel()) {
            launchResource(statistics) { fetchStatistics() }
        }

        // The account supplies both the MQTT topic and the collection arguments, and the symbol
        // code filters which quotes are collected.
        val tradingAccount = navArgs.account
        val symbol = navArgs.symbol.symbol

        with(createViewModel()) {
            // Subscribes to the account's quote topic, keyed by broker server id and login, before
            // quote events are collected.
            mqttManager.subscribe(MqttTopic.Quotes.Account(tradingAccount.brokerServerId, tradingAccount.login))

            // Runs in the view lifecycle scope, so collection follows the view's lifetime and is
            // started again when the view is recreated.
            viewLifecycleOwner.lifecycleScope.launch {
                collect(tradingAccount, symbol)
            }
        }
    }

    override fun getToolbar(): Toolbar {
        return binding.toolbar.apply {
            toolbarTitle.text = navArgs.symbol.symbolName

            // The star button requests the opposite of the current flag. statistics.isFavorite
            // itself changes only when favoriteState reports success.
            setupToolbarImageButton(toolbar, R.drawable.ic_star_selector) {
                val isFavorite = !statistics.isFavorite
                with(createViewModel()) {
                    launchResource(favoriteState) { updateFavorite(isFavorite) }
                }
            }
        }.toolbar
    }

    /**
     * Wires the buy and sell buttons and the period radio group after the data is bound.
     */
    override fun onDataBound() {
        binding.buyButton.setOnClickListener { onBuyClicked() }
        binding.sellButton.setOnClickListener { onSellClicked() }

        binding.period.setOnCheckedChangeListener(PeriodRadioListener())
    }

    private fun onBuyClicked() {
        openOperation(AssetOperationType.BUY)
    }

    private fun onSellClicked() {
        openOperation(AssetOperationType.SELL)
    }

    /**
     * Passes the latest ask and bid held by updatePrices, so the buy/sell screen opens with the
     * quote last shown here.
     */
    private fun openOperation(type: AssetOperationType) = navigateSafely(NavigateToAssetBuySell(navArgs.symbol, type,
        navArgs.account, SymbolData(navArgs.symbol.symbol, currentAsk, currentBid, BigDecimal.ZERO)))

    override fun loadData() {
        // Statistics drive the initial period. An open market shows only the REALTIME tab, and a
        // closed one shows only DAY, then that period's history is requested.
        createViewModel().statistics.observe(viewLifecycleOwner, Observer {
            when (it) {
                is Resource.Loading -> {
                    showProgress(true)
                }
                is Resource.Success -> {
                    dismissProgress()

                    statistics = it.data

                    binding.toolbar.imageButton.isSelected = statistics.isFavorite

                    binding.aboutInfo.text = it.data.description



                    updatePercentChange()

                    // Exactly one of the two tabs is visible and checked, depending on
                    // isMarketOpen.
                    binding.chartRealTime.setVisibleOrGone(statistics.isMarketOpen)
                    binding.chartRealTime.isChecked = statistics.isMarketOpen

                    binding.chartDay.setVisibleOrGone(!statistics.isMarketOpen)
                    binding.chartDay.isChecked = !statistics.isMarketOpen

                    period = if (statistics.isMarketOpen) SymbolHistoryPeriod.REALTIME else SymbolHistoryPeriod.DAY

                    // The reply arrives in the history observer, which stores it under whatever
                    // period is current at that moment.
                    createViewModel().loadSymbolHistory(period)
                }
                is Resource.Error -> {
                    dismissProgress()
                    handleError(it.error)
                }
            }
        })

        createViewModel().history.observe(viewLifecycleOwner, Observer {
            when (it) {
                is Resource.Loading -> {
                    showProgress(true)
                }
                is Resource.Success -> {
                    dismissProgress()

                    val history = it.data

                    // Worked example: t = 90061 s gives 90061 % 86400 = 3661, then 3,661,000 ms
                    // (01:01:01). Because this is epoch time modulo a day, it is UTC time of day.
                    // That matches the currentTimeMillis % 86,400,000 keys added later.
                    if (period == SymbolHistoryPeriod.REALTIME) {
                        // seconds since epoch to milliseconds since midnight
                        historyByPeriod[period] = ArrayList(history.map {
                            Pair(
                                (it.first % (24 * 60 * 60)) * 1000,
                                it.second
                            )
                        })
                    } else {
                        // Non-REALTIME history is cached exactly as delivered.
                        historyByPeriod[period] = history
                    }

                    updatePercentChange()
                    updateChart()
                }
                is Resource.Error -> {
                    dismissProgress()
                    handleError(it.error)
                }
            }
        })

        // symbolData may be null, in which case no live quotes reach updatePrices.
        createViewModel().symbolData?.observe(viewLifecycleOwner, {
            updatePrices(it)
        })

        createViewModel().favoriteState.observe(viewLifecycleOwner, Observer {
            when (it) {
                is Resource.Loading -> {
                    showProgress(true)
                }
                is Resource.Success -> {
                    dismissProgress()

                    // Flips the local flag instead of reloading statistics, keeping the star in
                    // step with the request that succeeded.
                    statistics.isFavorite = !statistics.isFavorite

                    binding.toolbar.imageButton.isSelected = statistics.isFavorite

                    // Leaves a "watchlist_updated" result for the invest destination, so that
                    // screen can react when the user goes back.
                    setNavigationResult(R.id.invest, "watchlist_updated", true)
                }
                is Resource.Error -> {
                    dismissProgress()
                    handleError(it.error)
                }
            }
        })
    }

    /**
     * Formats the new quote against the previous one, then folds the bid into the cached histories
     * and refreshes the percent and chart.
     */
    private fun updatePrices(it: SymbolData) {
        // A positive previous ask lets formatTo show the change from it. Otherwise the ask is
        // written as plain signed currency text.
        if (currentAsk.isPositive) {
            binding.buyPrice.formatTo(
                currentAsk, it.ask,
                navArgs.symbol.currency,
                navArgs.symbol.digits
            )
        } else {
            binding.buyPrice.text = it.ask.format(
                navArgs.symbol.digits,
                sign = true,
                currency = navArgs.symbol.currency
            )
        }

        if (currentBid.isPositive) {
            // priceValue is skipped during a chart gesture because it is showing the touched
            // point's price. sellPrice still updates.
            if (!isChartTouched) {
                binding.priceValue.formatTo(currentBid, it.bid, navArgs.symbol.currency, navArgs.symbol.digits)
            }

            binding.sellPrice.formatTo(currentBid, it.bid, navArgs.symbol.currency, navArgs.symbol.digits)
        } else {
            binding.priceValue.text = it.bid.format(
                navArgs.symbol.digits,
                sign = true,
                currency = navArgs.symbol.currency
            )

            binding.sellPrice.text = it.bid.format(
                navArgs.symbol.digits,
                sign = true,
                currency = navArgs.symbol.currency
            )
        }

        // Stored only after formatting, so the next call compares against this quote.
        currentBid = it.bid
        currentAsk = it.ask


        // realtime points are keyed by milliseconds since midnight and only the last two minutes are kept
        historyByPeriod.forEach { (period, list) ->
            if (period == SymbolHistoryPeriod.REALTIME) {
                // REALTIME window example: at 10:00:00 UTC, now is 36,000,000 ms, so only points
                // later than 35,880,000 ms survive the filter below.
                list.add(Pair(System.currentTimeMillis() % 86_400_000L, it.bid))

                // Replacing the value of an existing key does not add a key, so this assignment
                // inside forEach is tolerated by HashMap.
                historyByPeriod[period] = ArrayList(
                    list.filter {
                        it.first > (System.currentTimeMillis() % 86_400_000L) - (2 * 60 * 1000)
                    }
                )
            } else {
                // Other periods get the bid stamped in epoch seconds.
                list.add(Pair(System.currentTimeMillis() / 1000, it.bid))
            }
        }

        updatePercentChange()

        // While touched, the chart keeps its current data so the highlighted entry stays put.
        if (!isChartTouched) {
            updateChart()
        }
    }



    /**
     * Maps each period radio button id to a period. Any other id is ignored.
     */
    private inner class PeriodRadioListener : RadioGroup.OnCheckedChangeListener {
        override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
            when (checkedId) {
                R.id.chartRealTime -> {
                    setPeriod(SymbolHistoryPeriod.REALTIME)
                }
                R.id.chartDay -> {
                    setPeriod(SymbolHistoryPeriod.DAY)
                }
                R.id.chartWeek -> {
                    setPeriod(SymbolHistoryPeriod.WEEK)
                }
                R.id.chartMonth -> {
                    setPeriod(SymbolHistoryPeriod.MONTH_1)
                }
                R.id.chartYear -> {
                    setPeriod(SymbolHistoryPeriod.YEAR)
                }
                R.id.chartMax -> {
                    setPeriod(SymbolHistoryPeriod.MAX)
                }
            }
        }
    }

    /**
     * Orders entries by x in ascending order, as MPAndroidChart line data sets expect.
     */
    private class PriceTimeComparator : Comparator<Entry> {
        override fun compare(a: Entry, b: Entry): Int {
            return compareValues(a.x, b.x)
        }
    }

    /**
     * Percent change = (last − first) / first, at 4 decimals with HALF_UP, times 100, scale 2.
     * Example: first 3, last 4 gives 1/3 = 0.3333, which becomes 33.33. The result is 0 for MAX,
     * for a missing or empty list, or when the first price is not positive.
     */
    private fun updatePercentChange() {
        // 0 for MAX period
        val percent = if (period == SymbolHistoryPeriod.MAX) {
            BigDecimal.ZERO
        } else {
            val list = historyByPeriod[period]

            if (list == null) {
                BigDecimal.ZERO
            } else {
                if (list.isNotEmpty() && list.first().second.isPositive) {
                    (list.last().second - list.first().second).divide(
                        list.first().second,
                        4,
                        RoundingMode.HALF_UP
                    ).movePointRight(2).setScale(2)
                } else {
                    BigDecimal.ZERO
                }
            }
        }

        currentPercent = percent

        // A zero change shows no text at all. The color follows isGreen.
        binding.percentValue.text = if (percent.signum() != 0) percent.formatPercent() else ""
        binding.percentValue.setTextColor(getColorCompat(if (percent.isGreen) R.color.brazil_green else R.color.bright_red))

    }

    /**
     * Draws nothing when the current period has no cached list yet.
     */
    private fun updateChart() {
        if (historyByPeriod.containsKey(period)) {
            val list = historyByPeriod.getValue(period).map {
                Entry(
                    it.first.toFloat(),
                    it.second.toFloat()
                )
            }.sortedWith(PriceTimeComparator())

            // A mutable copy, into which the REALTIME branch below can insert a leading point.
            val chartList = arrayListOf<Entry>().apply { addAll(list) }

            val lineDataSet = LineDataSet(chartList,"").apply {
                setDrawCircles(false)
                setDrawValues(false)

                // A percent of zero or more selects the green fill and line, and a negative
                // percent selects red.
                val rgId = if (currentPercent >= BigDecimal.ZERO) {
                    R.drawable.bg_chart_green_gradient
                } else {
                    R.drawable.bg_chart_red_gradient
                }


                fillDrawable = ContextCompat.getDrawable(requireContext(), rgId)

                setDrawFilled(true)
                setDrawIcons(false)
                setColors(intArrayOf(if (currentPercent >= BigDecimal.ZERO) R.color.brazil_green else R.color.bright_red), requireContext())
                lineWidth = 1.5f
                highlightLineWidth = 1f
                highLightColor = getColor(if (currentPercent < BigDecimal.ZERO) R.color.bright_red else R.color.brazil_green)
                setDrawHorizontalHighlightIndicator(false)
            }

            val lineData = LineData(lineDataSet)
            binding.chart.data = lineData
            binding.chart.invalidate()
            binding.chart.setPinchZoom(false)
            binding.chart.setScaleEnabled(false)

            // A gesture start hides the percent, turns on highlight and marker, and stops the
            // scroll view from taking the drag. A gesture end undoes this and puts currentBid back
            // into priceValue.
            binding.chart.onChartGestureListener = object : OnChartGestureListener {
                override fun onChartGestureStart(
                    me: MotionEvent?,
                    lastPerformedGesture: ChartTouchListener.ChartGesture?
                ) {
                    binding.percentValue.setGone()
                    binding.chart.data.setHighlightEnabled(true)
                    binding.chart.setDrawMarkers(true)

                    isChartTouched = true
                    binding.scroll.requestDisallowInterceptTouchEvent(true)
                }

                override fun onChartGestureEnd(
                    me: MotionEvent?,
                    lastPerformedGesture: ChartTouchListener.ChartGesture?
                ) {
                    binding.percentValue.setVisibleOrGone(true)
                    binding.chart.data.setHighlightEnabled(false)
                    binding.chart.setDrawMarkers(false)

                    binding.priceValue.text = currentBid.format(
                        navArgs.symbol.digits,
                        sign = true,
                        currency = navArgs.symbol.currency
                    )

                    isChartTouched = false
                    binding.scroll.requestDisallowInterceptTouchEvent(false)
                }

                override fun onChartLongPressed(me: MotionEvent?) {

                }

                override fun onChartDoubleTapped(me: MotionEvent?) {

                }

                override fun onChartSingleTapped(me: MotionEvent?) {

                }

                override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {

                }

                override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {

                }

                override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {

                }

            }

            binding.chart.isDoubleTapToZoomEnabled = false

            binding.chart.description.isEnabled = false
            binding.chart.legend.isEnabled = false

            // While a gesture runs, the marker writes the selected entry's price into priceValue.
            binding.chart.marker = ChartEntryMarker(requireContext()).apply {
                onEntrySelected = {
                    binding.priceValue.text = it.y.toBigDecimal().format(
                        navArgs.symbol.digits,
                        sign = true,
                        currency = navArgs.symbol.currency
                    )
                }
            }

            // left
            binding.chart.axisLeft.isEnabled = false

            // right
            val rightAxis = binding.chart.axisRight

            rightAxis.setDrawAxisLine(false)

            rightAxis.setDrawGridLines(true)
            // Forces exactly three evenly spaced grid levels. Labels themselves are turned off
            // below.
            rightAxis.setLabelCount(3, true)



            val ll2: LimitLine?
            rightAxis.setDrawLabels(false)
            // Clearing first keeps repeated redraws from stacking limit lines.
            rightAxis.removeAllLimitLines()

            if (period == SymbolHistoryPeriod.REALTIME && list.isNotEmpty()) {
                // A dashed blue line at the newest REALTIME price.
                ll2 = LimitLine(list.last().y).apply {
                    lineWidth = 1f
                    lineColor = getColorCompat(R.color.electric_blue)

                    enableDashedLine(16f, 16f, 0f)
                    textColor = getColorCompat(R.color.electric_blue)

                    textSize = 14f
                }
                rightAxis.addLimitLine(ll2)
            }


            rightAxis.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    // Formats axis values with the symbol's digits and currency. Labels are
                    // disabled, so it is only used if they are turned back on.
                    return BigDecimal(value.toDouble()).format(navArgs.symbol.digits, 0, currency = navArgs.symbol.currency)
                }
            }

            rightAxis.textColor = getColorCompat(R.color.dark_blue_grey)
            rightAxis.textSize = 12f
            rightAxis.xOffset = 8f

            // bottom
            val xAxis = binding.chart.xAxis

            xAxis.setDrawAxisLine(false)
            xAxis.setDrawGridLines(false)

            xAxis.setDrawLabels(false)

            // Example: at 36,000,000 ms the cutoff is 35,880,000. If the newest point is later,
            // the axis starts at the cutoff, and a point at the cutoff carrying the first price is
            // inserted into chartList.
            if (period == SymbolHistoryPeriod.REALTIME && list.isNotEmpty()) {
                // time of day in milliseconds, two minutes back
                val rightGutterTimestamp =
                    ((System.currentTimeMillis() % 86_400_000L) - (2 * 60 * 1_000L)).toFloat()

                if (list.last().x > rightGutterTimestamp) {
                    val now = ((System.currentTimeMillis() % 86_400_000L) - (2 * 60 * 1_000L)).toFloat()

                    xAxis.axisMinimum = now

                    chartList.add(0, Entry(rightGutterTimestamp, list.first().y))
                }
            } else {
                // Other periods start the axis at the earliest x, or at 0 when there are no
                // points.
                val min = list.firstOrNull()?.x ?: 0f

                xAxis.axisMinimum = min
            }

            binding.chart.invalidate()

            // draw price line for realtime chart
            if (period == SymbolHistoryPeriod.REALTIME && list.isNotEmpty()) {
                // After a period change, the first REALTIME draw stops here, so markerPrice is
                // positioned only from the second draw onward.
                if (isFirstLoad) {
                    isFirstLoad = false

                    return
                }


                // Converts the axis maximum x and the latest price to screen pixels using the
                // right axis's transformer.
                val position = binding.chart.getTransformer(YAxis.AxisDependency.RIGHT).getPixelForValues(
                    binding.chart.xAxis.axisMaximum,
                    list.last().y
                )

                // Hidden while its text and margins change.
                binding.markerPrice.setInvisible()
                binding.markerPrice.text = BigDecimal(list.last().y.toDouble()).format(navArgs.symbol.digits, 0, currency = navArgs.symbol.currency)

                binding.markerPrice.run {
                    val lp = binding.markerPrice.layoutParams as ViewGroup.MarginLayoutParams

                    lp.marginStart = position.x.toInt()
                    // Puts the label's top 10 dp above the latest price's pixel row.
                    lp.topMargin = position.y.toInt() - DisplayUnits.dpToPx(requireActivity(), 10)

                    binding.markerPrice.layoutParams = lp
                }
            }
        }
    }

    /**
     * Selecting the current period does nothing. A cached non-REALTIME period redraws from the
     * cache. REALTIME, or any uncached period, requests history again, and the percent is
     * recomputed from whatever is cached before that request.
     */
    fun setPeriod(p: SymbolHistoryPeriod) {
        if (p == period) return

        if (p != SymbolHistoryPeriod.REALTIME) {
            // The price label belongs only to the REALTIME chart.
            binding.markerPrice.setGone()
        }

        isFirstLoad = true
        period = p
        updatePercentChange()

        if (historyByPeriod.containsKey(period) && period != SymbolHistoryPeriod.REALTIME) {
            // update chart only
            updateChart()
        } else {
            // load history for the period
            createViewModel().loadSymbolHistory(period)
        }
    }
}
