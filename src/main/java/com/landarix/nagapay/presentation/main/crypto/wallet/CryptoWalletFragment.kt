/*
 * Shows one crypto wallet: its balance with an EUR estimate, the USD price and its change, a price
 * chart for a chosen period, a sliding panel holding a transactions child fragment, and a bottom
 * sheet of wallet actions. loadData subscribes to the view model's wallet and history states and
 * to a refresh flag in the navigation SavedStateHandle. Their observers call updateBalanceUi,
 * updateChart and refreshBalance back on this fragment. initViews fills the screen from
 * viewModel.cryptoWallet, and onDataBound wires the listeners. historyCache, selectedPeriod and
 * transitionState live on the fragment instance, so after the view is recreated initViews can
 * redraw a cached chart and put the panel back.
 */
package com.landarix.nagapay.presentation.main.crypto.wallet

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.CryptoCurrency
import com.landarix.nagapay.presentation.entity.CryptoHistoryPeriod
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.main.crypto.wallet.WalletManageBinding
import app.ui.util.applySharedAxisXTransition
import app.ui.util.getColorCompat
import app.ui.util.setGone as gone
import app.ui.util.loadImageUrl
import app.ui.util.setVisibleOrGone
import app.ui.util.startPostponedTransitionWhenReady
import app.ui.util.setVisible as visible
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.LazyThreadSafetyMode
import app.toolbar.ToolbarFragment
import crypto.transactions.CryptoTransactionsFragment
import app.extensions.formatAmount
import app.extensions.formatPercent
import app.extensions.isNotZero
import app.extensions.isPositive
import app.extensions.multiplyBy
import app.valrador.CryptoWalletViewModel
import app.valrador.PeriodRadioListener
import app.valrador.getWallet
import valrador.WalletClickListener
import app.ui.widgets.ChartEntryMarker
import app.extensions.isFiat

class CryptoWalletFragment : ToolbarFragment(R.layout.fragment_crypto_wallet) {
    /**
     * Resolved through CryptoWalletBinder, so a layout lacking any required ID fails with a
     * NullPointerException naming that resource.
     */
    val binding by viewBinding(CryptoWalletBinder)
    /**
     * Created on first access through WalletViewModelFactory, which resolves the instance from
     * this fragment's ViewModelStore via Koin. SYNCHRONIZED makes concurrent first reads share one
     * initialization.
     */
    val viewModel: CryptoWalletViewModel by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        WalletViewModelFactory(this)
    )

    /**
     * Returns the same lazily created instance, so callers of createViewModel and of viewModel
     * work on one view model.
     */
    override fun createViewModel(): CryptoWalletViewModel = viewModel
    /**
     * Created on first use by createTransactionsFragment, which reuses a child already restored
     * into transactionsContainer instead of making a second one.
     */
    val transactionsComponent: CryptoTransactionsFragment by lazy {
        createTransactionsFragment()
    }

    // Bound by hand so that a missing view reports its resource name
    val dialogBinding: WalletManageBinding by lazy {
        // Inflated without a parent; it gets one only when manageDialog sets it as content. This
        // lazy lives on the fragment, so the same views are reused across view recreations, and
        // initViews rewrites their texts each time.
        val view = LayoutInflater.from(context).inflate(R.layout.view_wallet_manage, null, false)
        // T is inferred from the WalletManageBinding parameter at each position, so the ID list
        // below must follow that constructor's order. A view of the wrong type surfaces as a
        // ClassCastException at the call.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        WalletManageBinding(
            view as ConstraintLayout,
            requireChild(R.id.buySell),
            requireChild(R.id.buySellArrow),
            requireChild(R.id.buySellDescription),
            requireChild(R.id.buySellIcon),
            requireChild(R.id.buySellTitle),
            requireChild(R.id.close),
            requireChild(R.id.exchange),
            requireChild(R.id.exchangeArrow),
            requireChild(R.id.exchangeDescription),
            requireChild(R.id.exchangeIcon),
            requireChild(R.id.exchangeTitle),
            requireChild(R.id.send),
            requireChild(R.id.sendArrow),
            requireChild(R.id.sendDescription),
            requireChild(R.id.sendIcon),
            requireChild(R.id.sendTitle),
            requireChild(R.id.title),
            requireChild(R.id.viewAddress),
            requireChild(R.id.viewAddressArrow),
            requireChild(R.id.viewAddressDescription),
            requireChild(R.id.viewAddressIcon),
            requireChild(R.id.viewAddressTitle),
            requireChild(R.id.withdraw),
            requireChild(R.id.withdrawArrow),
            requireChild(R.id.withdrawDescription),
            requireChild(R.id.withdrawIcon),
            requireChild(R.id.withdrawTitle)
        )
    }
    /**
     * Created on first use with requireContext(), which throws if the fragment is not attached.
     * Its content is dialogBinding.root, so texts and visibility set in initViews appear in the
     * sheet.
     */
    val manageDialog by lazy {
        BottomSheetDialog(requireContext()).apply {
            setContentView(dialogBinding.root)
        }
    }
    /**
     * One instance handles all five action rows wired in onDataBound.
     */
    private val manageClickListener = WalletClickListener(this, 0)
    /**
     * Price history per period, as pairs of a Long used as the chart x value and a price.
     * HistoryResourceObserver fills it, and a present key lets initViews and setPeriod draw
     * without loading again.
     */
    @JvmField
    val historyCache = hashMapOf<CryptoHistoryPeriod, ArrayList<Pair<Long, BigDecimal>>>()
    /**
     * Period the chart shows. In this file it changes only in setPeriod, which compares against it
     * to skip repeated selections.
     */
    @JvmField
    var selectedPeriod: CryptoHistoryPeriod = CryptoHistoryPeriod.WEEK
    /**
     * ID of the last completed MotionLayout state. It is written in onTransitionCompleted and read
     * by initViews to restore the transactions panel after the view is recreated.
     */
    var transitionState = R.id.base_transaction
    /**
     * Copy of the wallet balance taken each time updateBalanceUi sets the balance text.
     */
    private var balance: BigDecimal = BigDecimal.ZERO

    init {
        // Runs in the constructor, so every instance, including one recreated by the fragment
        // manager, gets the shared-axis transition.
        applySharedAxisXTransition()
    }

    override fun initViews() {
        startPostponedTransitionWhenReady()

        updateBalanceUi()

        // The chart and period selector are used only for currency codes in currenciesWithHistory.
        // For other codes both are hidden, and updateBalanceUi fills the percent from the wallet's
        // own percentChange.
        if (CryptoCurrency.currenciesWithHistory().contains(viewModel.cryptoWallet.currency.code)) {
            // A cached period is drawn at once. Otherwise the view model loads it, and
            // HistoryResourceObserver stores the result and calls updateChart.
            if (historyCache.containsKey(selectedPeriod)) {
                updateChart()
            } else {
                viewModel.loadCryptoHistory(selectedPeriod)
            }
        } else {
            binding.chart.gone()
            binding.period.gone()
        }
        binding.motionLayout.setTouchableViews(binding.transactionsContainer)
        // The sheet texts are formatted with the currency name on every initViews call, because
        // dialogBinding outlives the view.
        dialogBinding.title.text = getString(R.string.manage_title, viewModel.cryptoWallet.currency.currencyName)
        dialogBinding.buySellDescription.text = getString(R.string.manage_buy_sell_description, viewModel.cryptoWallet.currency.currencyName)
        dialogBinding.viewAddressDescription.text = getString(R.string.manage_view_address_description, viewModel.cryptoWallet.currency.currencyName)
        dialogBinding.withdrawDescription.text = getString(R.string.manage_withdraw_description, viewModel.cryptoWallet.currency.currencyName)
        dialogBinding.sendDescription.text = getString(R.string.manage_send_description, viewModel.cryptoWallet.currency.currencyName)
        // Buy/sell shows when at least one exchange target is fiat, and exchange shows when at
        // least one is not. An empty exchangeList hides both rows.
        dialogBinding.buySell.setVisibleOrGone(viewModel.cryptoWallet.exchangeList.any { it.isFiat })
        dialogBinding.exchange.setVisibleOrGone(viewModel.cryptoWallet.exchangeList.any { !it.isFiat })

        // The lazy child survives view recreation and may already be in childFragmentManager.
        // Adding the same instance twice makes the FragmentManager throw IllegalStateException.
        if (!transactionsComponent.isAdded) {
            childFragmentManager.beginTransaction()
                .add(
                    R.id.transactionsContainer,
                    transactionsComponent
                ).commit()
        }

        // The terminal ID and EUR rate are set on the transactions view model before
        // loadTransactions runs for that same terminal.
        transactionsComponent.apply {
            createViewModel().terminalId = this@CryptoWalletFragment.viewModel.cryptoWallet.terminalId
            createViewModel().eurRate = this@CryptoWalletFragment.viewModel.cryptoWallet.rateEur
            createViewModel().loadTransactions(this@CryptoWalletFragment.viewModel.cryptoWallet.terminalId)
        }
        // Restores the transactions panel once the root view has been laid out
        view?.let { v ->
            if (!v.isLaidOut || v.isLayoutRequested) {
                // Until the view is laid out, the panel restore is deferred to the next layout
                // pass. The listener removes itself first, so it runs only once.
                v.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                  override fun onLayoutChange(
                    changed: View?, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                  ) {
                    v.removeOnLayoutChangeListener(this)
                    // base_transaction returns the panel to the start of transactionsMotion.
                    // transactions_extended jumps to the end with setProgress(1f) and reports
                    // offset 1 to the child directly. Any other stored ID leaves the layout as it
                    // is.
                    if (transitionState == R.id.base_transaction) {
                        binding.motionLayout.setTransition(R.id.transactionsMotion)
                        binding.motionLayout.transitionToStart()
                    } else if (transitionState == R.id.transactions_extended) {
                        binding.motionLayout.setTransition(R.id.transactionsMotion)
                        binding.motionLayout.transitionToEnd()
                        binding.motionLayout.setProgress(1f)
                        transactionsComponent.onSlideOffset(1f)
                    }
                  }
                })
            } else {
                // The view is already laid out, so the same restore runs at once.
                if (transitionState == R.id.base_transaction) {
                    binding.motionLayout.setTransition(R.id.transactionsMotion)
                    binding.motionLayout.transitionToStart()
                } else if (transitionState == R.id.transactions_extended) {
                    binding.motionLayout.setTransition(R.id.transactionsMotion)
                    binding.motionLayout.transitionToEnd()
                    binding.motionLayout.setProgress(1f)
                    transactionsComponent.onSlideOffset(1f)
                }
            }
        }
    }

    /**
     * The balance text takes one of two paths. If the spinner from refreshBalance is visible, it
     * is hidden, the dimmed balance fades back to full opacity over 200 ms, and the new text is
     * set when the fade ends. Otherwise the text is set directly. The EUR estimate, price label,
     * price, icon and, for currencies without history, the percent are then set from
     * viewModel.cryptoWallet.
     */
    fun updateBalanceUi() {
        if (binding.cryptoBalanceProgress.isVisible) {
            binding.cryptoBalanceProgress.gone()
            binding.cryptoBalance
                .animate()
                .setDuration(200)
                .alpha(1f)
                .withEndAction {
                    // Read when the fade ends, so the text shows the wallet value at that moment
                    // rather than when the fade started.
                    balance = viewModel.cryptoWallet.balance
                    binding.cryptoBalance.text = viewModel.cryptoWallet.balance.formatAmount(
                        digits = 8,
                        minDigits = 0,
                        showCurrency = true,
                        currency = viewModel.cryptoWallet.currency
                    )
                }
                .start()
        } else {
            balance = viewModel.cryptoWallet.balance
            binding.cryptoBalance.text = viewModel.cryptoWallet.balance.formatAmount(
                digits = 8,
                minDigits = 0,
                showCurrency = true,
                currency = viewModel.cryptoWallet.currency
            )
        }
        binding.approxBalance.setText(
            getString(
                R.string.crypto_transaction_approx,
                viewModel.cryptoWallet.balance.multiplyBy(viewModel.cryptoWallet.rateEur)
                    .formatAmount(showCurrency = true, currency = Currency.EUR)
            )
        )
        binding.approxBalance.setVisibleOrGone(viewModel.cryptoWallet.rateEur.isPositive())
        binding.cryptoPriceLabel.text = getString(R.string.crypto_price, viewModel.cryptoWallet.currency.currencyName)
        binding.cryptoPrice.text = viewModel.cryptoWallet.price.formatAmount(showCurrency = true, currency = Currency.USD)
        // An icon of -1 means there is no drawable resource, so the image is loaded from imageUrl
        // instead.
        if (viewModel.cryptoWallet.currency.icon == -1) {
            binding.cryptoIcon.loadImageUrl(viewModel.cryptoWallet.currency.imageUrl)
        } else {
            binding.cryptoIcon.setImageResource(viewModel.cryptoWallet.currency.icon)
        }
        // For currencies with history, updateChart owns the percent. Here percentChange is used,
        // and zero counts as a rise and is coloured green.
        if (!CryptoCurrency.currenciesWithHistory().contains(viewModel.cryptoWallet.currency.code)) {
            binding.cryptoPricePercent.text = viewModel.cryptoWallet.percentChange.formatPercent()
            binding.cryptoPricePercent.setTextColor(
                getColorCompat(
                    if ((viewModel.cryptoWallet.percentChange >= BigDecimal.ZERO))
                        R.color.brazil_green else R.color.bright_red
                )
            )
        }
    }

    /**
     * Draws the chart for selectedPeriod from historyCache and does nothing if that period has not
     * been loaded. It also sets the percent label and installs gesture and marker callbacks that
     * switch cryptoPrice between the touched value and the current price.
     */
    fun updateChart() {
        if (!historyCache.containsKey(selectedPeriod)) return
        // Change of the current price against the first price of the period, in percent
        var percent = historyCache[selectedPeriod]?.let { history ->
            if (history.isEmpty()) {
                return@let BigDecimal.ZERO
            } else {
                // Example: a price of 101.2345 against a first price of 100 gives 1.2345 / 100 =
                // 0.0123 after HALF_UP to four places, and movePointRight(2) turns it into 1.23
                // percent. An empty history yields zero.
                return@let (viewModel.cryptoWallet.price - history.first().second)
                    .divide(history.first().second, 4, RoundingMode.HALF_UP)
                    .movePointRight(2)
                    .apply { setScale(2) }
            }
        } ?: BigDecimal.ZERO
        // A zero change shows no text, and any value that is not positive gets the red colour.
        binding.cryptoPricePercent.text = if (percent.isNotZero())
            percent.formatPercent() else ""
        binding.cryptoPricePercent.setTextColor(
            getColorCompat(
                if (percent.isPositive()) R.color.brazil_green else R.color.bright_red
            )
        )
        // getValue cannot miss here because of the check at the top. Entries are sorted by x, the
        // order MPAndroidChart expects for drawing and highlighting a line.
        val values = historyCache.getValue(selectedPeriod)
            .map { Entry(it.first.toFloat(), it.second.toFloat()) }
            .sortedWith(EntryXComparator())
        val dataSet = (LineDataSet(values, "")).apply {
            setDrawCircles(false)
            setDrawValues(false)
            fillDrawable = requireContext().getDrawable(R.drawable.bg_chart_blue_gradient)
            setDrawFilled(true)
            setDrawIcons(false)
            // This overload treats the ints as colour resource IDs and resolves them with the
            // context.
            setColors(intArrayOf(R.color.electric_blue), requireContext())
            lineWidth = 1.5f
            highlightLineWidth = 1f
            highLightColor = getColor(R.color.electric_blue)
            setDrawHorizontalHighlightIndicator(false)
        }

        // The chart is configured after its data is set, and it is invalidated again at the end so
        // the later settings are drawn.
        binding.chart.data = (LineData(dataSet))
        binding.chart.invalidate()
        binding.chart.setPinchZoom(false)
        binding.chart.setScaleEnabled(false)
        // While a finger is on the chart, the percent is hidden and highlighting and markers are
        // on, so the marker writes the touched price into cryptoPrice. When the gesture ends they
        // are turned off and cryptoPrice returns to the wallet's current price.
        binding.chart.onChartGestureListener = object : OnChartGestureListener {
            override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
                binding.cryptoPricePercent.gone()
                binding.chart.data.isHighlightEnabled = true
                binding.chart.setDrawMarkers(true)
            }

            override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
                binding.cryptoPricePercent.visible()
                binding.chart.data.isHighlightEnabled = false
                binding.chart.setDrawMarkers(false)
                binding.cryptoPrice.text = viewModel.cryptoWallet.price.formatAmount(
                    showCurrency = true,
                    currency = Currency.USD
                )
            }

            // The remaining gestures need no reaction; pinch, scale and double-tap zoom are
            // switched off on the chart.
            override fun onChartLongPressed(me: MotionEvent?) {
            }

            override fun onChartDoubleTapped(me: MotionEvent?) {
            }

            override fun onChartSingleTapped(me: MotionEvent?) {
            }

            override fun onChartFling(
                me1: MotionEvent?,
                me2: MotionEvent?,
                velocityX: Float,
                velocityY: Float
            ) {
            }

            override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {
            }

            override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {
            }
        }
        binding.chart.isDoubleTapToZoomEnabled = false
        binding.chart.description.isEnabled = false
        binding.chart.legend.isEnabled = false
        binding.chart.marker = ChartEntryMarker(requireContext()).apply {
            // y passes through its String form, so 1234.5f becomes BigDecimal 1234.5 rather than
            // the float's full binary expansion.
            onEntrySelected = {
                binding.cryptoPrice.text = BigDecimal(it.y.toString()).formatAmount(
                    showCurrency = true, currency = Currency.USD
                )
            }
        }
        // Only the right axis draws anything. It shows horizontal grid lines, with
        // setLabelCount(3, true) forcing exactly three evenly spaced values, and no axis line or
        // labels.
        binding.chart.axisLeft.isEnabled = false
        binding.chart.axisRight.apply {
            setDrawAxisLine(false)
            setDrawGridLines(true)
            setLabelCount(3, true)
            setDrawLabels(false)
            valueFormatter = UsdAxisValueFormatter()
            textColor = getColorCompat(R.color.dark_blue_grey)
            textSize = 12f
            yOffset = 8f
        }

        // The x axis draws nothing, so the Long x values never need formatting.
        binding.chart.xAxis.apply {
            setDrawAxisLine(false)
            setDrawGridLines(false)
            setDrawLabels(false)
        }
        binding.chart.invalidate()
    }

    /**
     * Wires the panel transition, the manage button, the period selector, and the sheet's close
     * button and action rows.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onDataBound() {
        binding.motionLayout.setTransitionListener(object : TransitionAdapter() {
            // Progress is forwarded only for transitions that start from base_transaction, so the
            // child sees 0 to 1 as the panel opens.
            override fun onTransitionChange(layout: MotionLayout, startId: Int, endId: Int, progress: Float) {
                if (startId == R.id.base_transaction) {
                    transactionsComponent.onSlideOffset(progress)
                }
            }

            override fun onTransitionCompleted(layout: MotionLayout, currentId: Int) {
                // Recorded so initViews can restore it. Any completed state other than
                // base_transaction counts as fully open.
                transitionState = currentId
                if (currentId == R.id.base_transaction) {
                    transactionsComponent.onSlideOffset(0f)
                } else {
                    transactionsComponent.onSlideOffset(1f)
                }
            }
        })
        binding.manage.setOnClickListener(WalletClickListener(this, 1))
        binding.period.setOnCheckedChangeListener(PeriodRadioListener(this))
        dialogBinding.close.setOnClickListener(WalletClickListener(this, 2))

        // All five rows share manageClickListener, so it can tell them apart only by the clicked
        // view.
        dialogBinding.buySell.setOnClickListener(manageClickListener)
        dialogBinding.viewAddress.setOnClickListener(manageClickListener)
        dialogBinding.withdraw.setOnClickListener(manageClickListener)
        dialogBinding.send.setOnClickListener(manageClickListener)
        dialogBinding.exchange.setOnClickListener(manageClickListener)
    }

    /**
     * All three observers are bound to viewLifecycleOwner. They are dropped when the view is
     * destroyed and registered again on the next loadData.
     */
    override fun loadData() {
        viewModel.walletState.observe(
            viewLifecycleOwner,
            WalletResourceObserver(
                viewModel.walletState,
                this,
                this
            )
        )

        // A non-null value written under this key into the current back stack entry's
        // SavedStateHandle triggers BalanceRequestObserver, which refreshes and then resets it.
        // With no current entry, nothing is observed.
        findNavController().currentBackStackEntry?.savedStateHandle?.apply {
            getLiveData<Boolean>("request_update_crypto_balance")
                .observe(
                    viewLifecycleOwner,
                    BalanceRequestObserver(
                        this,
                        "request_update_crypto_balance",
                        this@CryptoWalletFragment
                    )
                )
        }

        // This fragment fills every progress and error role, and the true argument turns on the
        // loading indicator.
        viewModel.historyState.observe(
            viewLifecycleOwner,
            HistoryResourceObserver(
                viewModel.historyState,
                this,
                this,
                this,
                true,
                this,
                this
            )
        )
    }

    /**
     * Sets the title with the currency name as a side effect each time the toolbar is requested.
     */
    override fun getToolbar(): Toolbar = binding.toolbar.toolbar.apply {
        binding.toolbar.titleText.text = getString(
            R.string.crypto_wallet,
            viewModel.cryptoWallet.currency.currencyName
        )
    }

    /**
     * Shows the spinner and dims the balance to 0.1 opacity. When WalletResourceObserver calls
     * updateBalanceUi on success, it finds the spinner visible and fades the balance back in.
     */
    fun refreshBalance() {
        binding.cryptoBalanceProgress.visible()
        binding.cryptoBalance.animate()
            .setDuration(200)
            .alpha(.1f)
            .start()
        viewModel.getWallet()
    }

    /**
     * Reuses the child restored by the fragment manager, if any. Callbacks are wired on the
     * instance either way.
     */
    private fun createTransactionsFragment(): CryptoTransactionsFragment {
        val transactions = childFragmentManager.findFragmentById(R.id.transactionsContainer)
            as? CryptoTransactionsFragment ?: CryptoTransactionsFragment()
        transactions.onCalendarConfirm = WalletRefreshAction(this)
        transactions.onSearchAnimationCallbacks = WalletReloadAction(this)
        return transactions
    }

    /**
     * Reselecting the current period does nothing. A new period is stored first, so the chart
     * drawn after a load uses it, and it is then drawn from cache or requested.
     */
    fun setPeriod(period: CryptoHistoryPeriod) {
        if (period == selectedPeriod) return
        selectedPeriod = period
        if (historyCache.containsKey(selectedPeriod)) {
            updateChart()
        } else {
            viewModel.loadCryptoHistory(selectedPeriod)
        }
    }
}
