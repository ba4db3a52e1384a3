/*
 * Lets the user enter a lot quantity for buying or selling one asset, checks it against the
 * symbol's lot minimum and step and an affordable maximum, and passes the result to whoever set
 * the public callbacks. applySymbolDetails uses binding and reads tradingAccount, so it must run
 * after the view exists and after tradingAccount is assigned. It sets margin, starts a countdown
 * when the market is closed, computes limits, and starts the MQTT subscription and two loads in
 * the view model. loadData keeps the balance and the live price current. The top-up button goes
 * through a popup-status check and autologin to a web top-up screen.
 */
package app.invest.assetbuysell

import android.text.style.ForegroundColorSpan
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.extensions.applySpan
import app.extensions.clampTo
import app.extensions.formatAmount
import app.extensions.formatDuration
import app.extensions.formatLot
import app.extensions.hasValue
import app.extensions.isAmountChanged
import androidx.core.text.toSpannable
import app.extensions.updatePriceText
import app.kyc.CountdownTimer
import app.mqtt.MqttSubscription
import app.ui.progress.ProgressFragment
import app.ui.util.addTextWatcher
import app.ui.util.getColorCompat
import app.ui.util.handleError
import app.ui.util.hideKeyboard
import app.ui.util.navigateSafely
import app.ui.util.setGone
import app.ui.util.setNavigation
import app.ui.util.setOnDoneAction
import app.ui.util.setVisible
import com.landarix.nagapay.R
import naga.api.Resource
import com.landarix.nagapay.databinding.FragmentAssetOperationBinding
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.AssetOperationType
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.SymbolDetails
import com.landarix.nagapay.presentation.entity.TradingAccount
import com.landarix.nagapay.presentation.pay.PayBaseNavigation
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.math.BigDecimal
import java.math.RoundingMode
import app.pay.moneyAmount
import app.trading.showProgress

class AssetOperationFragment :
    ProgressFragment(
        R.layout.fragment_asset_operation
    ){

    val binding by viewBinding(FragmentAssetOperationBinding::bind)

    val viewModel by viewModel<AssetOperationViewModel>()

    override fun createViewModel(): AssetOperationViewModel {
        return viewModel
    }

    /**
     * The cast is to a non-null type, so a missing "asset_operation_type" argument throws the
     * first time this is read.
     */
    val operationType: AssetOperationType by lazy {
        arguments?.getSerializable("asset_operation_type") as AssetOperationType
    }

    var symbolDetails = SymbolDetails.EMPTY_DETAILS

    /**
     * Largest affordable quantity, recomputed by updateLimits. It is the upper bound for
     * validation and for adjustAmountToLot, and zero means the balance cannot fund the minimum
     * lot.
     */
    private var lots = BigDecimal.ZERO

    var tradingAccount = TradingAccount.EMPTY_ACCOUNT

    /**
     * Set from symbolDetails.margin in applySymbolDetails. The entered quantity times this value
     * is shown as the investment value.
     */
    var margin = BigDecimal.ZERO //coefficient of how much money is needed to open a trade

    /**
     * Stays zero until the first price arrives. The price observer uses it to choose between plain
     * formatting and a change-aware update.
     */
    private var lastPrice:BigDecimal = BigDecimal.ZERO

    private var currency:Currency = Currency.NONE

    /**
     * Called with the entered quantity, the margin and the balance when the open-trade button is
     * pressed.
     */
    var quantityCallback: (BigDecimal, BigDecimal, BigDecimal)->Unit = {_,_,_ ->}

    var tradeCallback: ()->Unit = {}

    /**
     * Started only when applySymbolDetails finds the market closed. It is cancelled in
     * onDestroyView.
     */
    val marketOpenTimer = CountdownTimer(1000, 1000)

    /**
     * Shows whatever tradingAccount and lastPrice hold at this point. The limits text starts empty
     * until updateLimits fills it.
     */
    override fun initViews() {
        binding.amountEditText.setCurrencyCodeValue(getString(R.string.invest_buy_sell_quantity))
        binding.amountEditText.setBottomEndText("")

        binding.accountBalance.text = formatAmount(tradingAccount.balance, showCurrency = true, currency = tradingAccount.currency)
        binding.investmentValue.text = formatAmount(BigDecimal.ZERO, showCurrency = true, currency = tradingAccount.currency)
        binding.priceValue.text = formatAmount(lastPrice, symbolDetails.digits, showCurrency = true, currency = currency)
    }

    override fun onDataBound() {
        binding.topUp.setOnClickListener {
            showProgress(R.string.money_in_progress)
            viewModel.checkTopupPopupStatus()
            viewModel.topupPopupState.observe(viewLifecycleOwner, {
                val state = viewModel.topupPopupState.value
                when(state){
                    is Resource.Loading -> setLoading(true)
                    is Resource.Error -> {
                        dismissProgress()
                        handleError(state.exception)
                    }
                    is Resource.Success -> {
                        dismissProgress()
                        val result = state.data
                        when (result){
                            // Same branching as the popup-status observer in loadData, but false
                            // navigates directly to the trading account top-up.
                            true -> viewModel.requestAutologin()
                            // A missing host navigation skips the navigation silently.
                            false ->
                                requireHostNavigation()?.let {navigationContract ->
                                    tradingAccount.let {
                                        navigationContract.navigateToTradingAccountTopUp(it, isExistingTradingAccount = true, navigationContract = navigationContract)
                                    }
                                }
                        }}
                    else -> {}
                }
            })
        }
        // Each edit recomputes the investment and revalidates. For example, quantity 3 with margin
        // 50 shows 150 in the account currency.
        binding.amountEditText.editText.addTextWatcher{
            binding.investmentValue.text = formatAmount(binding.amountEditText.moneyAmount.multiply(margin), showCurrency = true, currency = tradingAccount.currency)
            updateNewTradeButtonStatus()
        }
        binding.amountEditText.editText.setOnDoneAction {
            val amount = binding.amountEditText.moneyAmount
            // The text is rewritten only when the amount is off the lot grid or outside the
            // limits.
            if (isAmountChanged(amount, adjustAmountToLot(amount))) binding.amountEditText.setText(adjustAmountToLot(amount).toPlainString())
            hideKeyboard(binding.amountEditText)
        }
        marketOpenTimer.setOnTick {
            // The tick value is in milliseconds and is divided by 1000 before formatting.
            binding.openTradeButton.text = getString(R.string.invest_details_market_will_open_f, formatDuration(it / 1000))
        }
        marketOpenTimer.setOnFinish {
            // Marks the market open locally, so the button can enable without reloading symbol
            // details.
            symbolDetails.isMarketOpen = true
            updateNewTradeButtonStatus()
        }
        binding.openTradeButton.setOnClickListener {
            quantityCallback.invoke(binding.amountEditText.moneyAmount, margin, tradingAccount.balance)
        }
        binding.tradeCfdButton.setOnClickListener {
            tradeCallback.invoke()
        }
    }

    override fun loadData() {
        val viewLifecycleOwner = viewLifecycleOwner
        // The safe call skips observing when the view model exposes no margin stream. Each balance
        // update recomputes limits with the current margin.
        viewModel.marginDataState?.observe(viewLifecycleOwner, {
            tradingAccount.balance = it.balance
            updateLimits(tradingAccount.balance, margin)
        })
        viewModel.symbolDataState?.observe(viewLifecycleOwner, {
            // SELL shows the bid and any other operation shows the ask, although the variable is
            // named bid either way.
            val bid = if (operationType == AssetOperationType.SELL) it.bid else it.ask
            if (hasValue(lastPrice))
                updatePriceText(binding.priceValue, lastPrice, bid, currency, symbolDetails.digits)
            else
                binding.priceValue.text = formatAmount(bid, symbolDetails.digits, showCurrency = true, currency = currency)
            lastPrice = bid
        })
        findNavController().currentBackStackEntry?.let {
            with(it.savedStateHandle){
                // The explanation screen reports its closing through this key. Setting the value
                // back to null stops a retained value from triggering autologin again when a new
                // observer attaches.
                getLiveData<Unit>("request_explanation_closed").observe(viewLifecycleOwner, {result ->
                    if (result != null) {
                        viewModel.requestAutologin()
                        getLiveData<Unit>("request_explanation_closed").value = null
                    }
                })
            }
        }
        val topupPopupState = viewModel.topupPopupState
        topupPopupState.observe(viewLifecycleOwner, {
            val state = topupPopupState.value
            when(state){
                is Resource.Loading -> setLoading(true)
                is Resource.Error -> {
                    dismissProgress()
                    handleError(state.exception)
                }
                is Resource.Success -> {
                    dismissProgress()
                    val result = state.data
                    when(result){
                        // A true popup status goes straight to autologin. False first opens
                        // the top-up explanation, whose closing signal also leads to autologin.
                        true -> viewModel.requestAutologin()
                        // The explanation's closing signal is handled by the saved-state observer
                        // above.
                        false -> navigateSafely(ActionOnlyNavDirections(R.id.navigate_to_top_up_explanation))
                    }
                }
                else -> Unit
            }
        })
        val liveDataAutologin = viewModel.autologinState
        liveDataAutologin.observe(viewLifecycleOwner, {
            val state = liveDataAutologin.value
            when(state){
                is Resource.Loading -> setLoading(true)
                is Resource.Error -> {
                    dismissProgress()
                    handleError(state.exception)
                }
                is Resource.Success -> {
                    dismissProgress()
                    val result = state.data
                    // The autologin result is handed to the web top-up navigation.
                    setNavigation(PayBaseNavigation.WebTopUpTradingNavigation(result))
                }
                else -> Unit
            }
        })

    }


    /**
     * Snaps an amount down to the lot step, raises it to lotMin, then applies clampTo with lots.
     * For example, amount 1.37 with step 0.1 leaves remainder 0.07, giving 1.3. With lotMin 0.5
     * that stays 1.3, but 0.37 would become 0.5. A zero lotStep makes remainder throw
     * ArithmeticException.
     */
    private fun adjustAmountToLot(amount: BigDecimal): BigDecimal {
        val re = amount.remainder(symbolDetails.lotStep)
        val adjustedAmount = amount.subtract(re)
        return (if (adjustedAmount < symbolDetails.lotMin) symbolDetails.lotMin else adjustedAmount).clampTo(lots)
    }

    fun updateLimits(balance: BigDecimal, margin: BigDecimal){
        binding.amountEditText.editText.hint = formatLot(symbolDetails.lotMin)
        binding.accountBalance.text = formatAmount(balance, showCurrency = true, currency = tradingAccount.currency)
        val min = symbolDetails.lotMin
        val max = symbolDetails.lotMax
        val step = symbolDetails.lotStep
        // A non-positive balance or a zero cost per minimum lot skips the division and sets lots
        // to zero, which shows the not-enough-money text.
        if (balance > BigDecimal.ZERO && min.multiply(margin).signum() != 0) {
            val re = balance.remainder(min.multiply(margin))
            lots = balance.subtract(re)
            // Counts how many minimum lots the balance can fund, and turns that count into lots,
            // capped at lotMax. For example, balance 1003, lotMin 0.1 and margin 50 give a cost of
            // 5 per minimum lot. The remainder is 3, leaving 1000, and 1000 / 5 = 200 minimum lots,
            // which is 20 lots. Subtracting the remainder first makes the division exact, so the
            // rounding mode never changes the result.
            lots = lots.divide(min.multiply(margin), RoundingMode.HALF_EVEN).multiply(min).clampTo(max)
            // Cuts lots to the step's number of decimals. For example, step 0.01 leaves two
            // decimal places, and extra digits are dropped, not rounded up.
            lots = lots.setScale(step.scale(), RoundingMode.DOWN)
        } else lots = BigDecimal.ZERO
        binding.amountEditText.setBottomEndText(
            if (lots.signum() == 0) getString(R.string.invest_buy_sell_not_enough_money) else
                getString(
                    R.string.invest_buy_sell_limits,
                    formatLot(lots),
                    formatLot(symbolDetails.lotStep)
                ).toSpannable().apply {
                    // Highlights the step and the maximum in black inside the limits message.
                    applySpan(
                        ForegroundColorSpan(getColorCompat(R.color.black)),
                        formatLot(symbolDetails.lotStep),
                        lastForward = true
                    )
                    applySpan(
                        ForegroundColorSpan(getColorCompat(R.color.black)),
                        formatLot(lots)
                    )
                }
        )
        // The button state depends on the new lots, so it is refreshed after every limits change.
        updateNewTradeButtonStatus()
    }

    private fun updateNewTradeButtonStatus(){
        val amount = binding.amountEditText.moneyAmount

        // The amount is invalid when it is outside lotMin..lots or off the lot grid. For example,
        // with lotMin 0.1, step 0.1 and lots 20: 0.05 and 1.25 are invalid, and 1.2 is valid. When
        // lots is below lotMin the range is empty, so every amount is invalid.
        val isMarketOpenWrongValid = !(amount in symbolDetails.lotMin..lots) || isAmountChanged(amount, adjustAmountToLot(amount))
        binding.amountEditText.updateTextColor(isMarketOpenWrongValid, false)
        // Trading needs both a valid amount and an open market. The label changes only when the
        // market is open, so the countdown text stays visible otherwise.
        binding.openTradeButton.isEnabled = !isMarketOpenWrongValid && symbolDetails.isMarketOpen
        if (symbolDetails.isMarketOpen) binding.openTradeButton.text = getString(
            R.string.invest_buy_sell_trade_f, formatLot(binding.amountEditText.moneyAmount)
        )
    }


    fun applySymbolDetails(details: SymbolDetails){
        this.symbolDetails = details
        // Selling a buy-only symbol replaces the quantity form with the real-stock layout.
        if (operationType == AssetOperationType.SELL && symbolDetails.isBuyOnly) {
            binding.contentLayout.setGone()
            binding.realStockLayout.setVisible()
        }
        // The input allows as many decimals as the lot step has, for example 2 for a step of 0.01.
        binding.amountEditText.applyCurrency(fractionDigits = symbolDetails.lotStep.scale())
        margin = symbolDetails.margin
        if (!symbolDetails.isMarketOpen) {
            // The countdown length is the next opening time minus the current time, in
            // milliseconds.
            marketOpenTimer.setMillisLeft(symbolDetails.nearestOpening.time - System.currentTimeMillis())
            marketOpenTimer.start()
        }
        updateLimits(tradingAccount.balance, margin)
        with(viewModel){
            mqttManager.subscribe(MqttSubscription(brokerServerId = tradingAccount.brokerServerId, login = tradingAccount.login))
            // Both coroutines run in viewModelScope, so they are tied to the view model, not to
            // this view's lifecycle.
            viewModelScope.launch { collectMarginMqttEvent(tradingAccount) }
            viewModelScope.launch { loadSymbolDetails(tradingAccount, symbol = symbolDetails.symbol)}
        }
    }

    override fun onDestroyView() {
        // The timer is stopped before the view goes away because its tick and finish handlers
        // write to binding.
        marketOpenTimer.cancel()
        super.onDestroyView()
    }
}
