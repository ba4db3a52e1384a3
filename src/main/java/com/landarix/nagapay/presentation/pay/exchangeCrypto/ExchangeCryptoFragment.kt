/*
 * Runs a two-field exchange form that converts an amount between a pay account and a get account,
 * in either crypto-to-crypto mode or, when args.exchangeToFiat is set, crypto-and-fiat mode.
 * Account choices go through setPayAccount and setGetAccount, which re-render the fields, reload
 * the rate and re-run both recalculations. Typing in one field shows a local estimate in the other
 * at once, then asks the view model for the exact amount after an 800 ms pause. LiveData observers
 * write server results back into the fields, set rateFromServer and keep the submit button in
 * step. Shared state is the two account fields, the limits and the rateFromServer flag.
 */
package com.landarix.nagapay.presentation.pay.exchangeCrypto

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.navArgs
import com.landarix.nagapay.R
import com.landarix.nagapay.data.entity.WithdrawalLimitsEntity
import naga.api.Resource
import com.landarix.nagapay.databinding.FragmentExchangeBinding
import app.toolbar.ToolbarFragment
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.NagaTransactionType
import com.landarix.nagapay.presentation.entity.PaymentAccount
import com.landarix.nagapay.presentation.entity.TradingAccount
import app.ui.util.addTextWatcher
import app.ui.util.applySharedAxisXTransition
import app.ui.util.getDrawable
import app.ui.util.getSavedStateLiveData
import app.ui.util.getString
import app.ui.util.handleError
import app.extensions.humanFormat
import app.extensions.isPopulated
import app.ui.util.navigateSafely
import app.extensions.rateTo
import com.landarix.nagapay.presentation.main.home.selectAccount.SelectAccountDialogType
import app.ui.widgets.CurrencyTextFormatter
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.math.BigDecimal
import app.navigation.exchange.ExchangeCryptoViewModel
import app.navigation.exchange.ExchangeCryptoFragmentArgs
import app.navigation.exchange.NavigateToSelectAccount
import app.navigation.exchange.NavigateToSuccess
import app.navigation.exchange.executeExchange
import app.navigation.exchange.getExchangeRate
import app.navigation.exchange.loadAmountDst
import app.navigation.exchange.loadAmountSrc
import app.navigation.exchange.withdrawalLimitsLoad
import app.extensions.isCrypto
import app.extensions.isTrading
import app.pay.moneyAmount
import app.pay.hintText
import app.pay.balanceLabel
import app.pay.currencyPickCodeValue
import app.pay.preciseMoneyValue
import app.pay.approxMoneyValue
import app.pay.account

/**
 * Several views are laid out from the accounts and viewModel.rate, so each setter ends in
 * updateButtonState, which recomputes the submit button from the fields.
 */
class ExchangeCryptoFragment : ToolbarFragment(R.layout.fragment_exchange) {

    private val binding by viewBinding(FragmentExchangeBinding::bind)
    private val viewModel: ExchangeCryptoViewModel by viewModel()
    private val args: ExchangeCryptoFragmentArgs by navArgs()

    /**
     * Both start as EMPTY, so a later setter call with an account whose accountId matches EMPTY's
     * returns early.
     */
    private var payAccount: PaymentAccount = PaymentAccount.EMPTY
    private var getAccount: PaymentAccount = PaymentAccount.EMPTY

    /**
     * True only after an exact amount from the view model lands in a field that is not being
     * edited; any local estimate sets it back to false, and the button stays disabled while it is
     * false.
     */
    private var rateFromServer: Boolean = false
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Each runnable re-reads the current field amount and currencies when it runs, not when it is
     * posted, so a debounced request uses the latest text.
     */
    private val recalcGetRunnable = Runnable { viewModel.loadAmountDst(binding.youPay.moneyAmount, payAccount.currency, getAccount.currency) }
    private val recalcPayRunnable = Runnable { viewModel.loadAmountSrc(binding.youGet.moneyAmount, payAccount.currency, getAccount.currency) }

    /**
     * Defaults of 1 and 1000 hold for a trading pay account until the withdrawalLimits observer
     * replaces them; other pay accounts use their own minimum and balance instead.
     */
    private var tradingAccountTopUpFrom: BigDecimal = BigDecimal.ONE
    private var maxLimit: BigDecimal = 1000.toBigDecimal()

    init {
        applySharedAxisXTransition()
    }

    override fun createViewModel() = viewModel

    /**
     * Picks the title by mode: in fiat mode it is a formatted string that embeds
     * args.currency.currencyName, otherwise the plain exchange label.
     */
    override fun getToolbar(): Toolbar {
        return binding.toolbar.apply {
            toolbar.navigationIcon = getDrawable(R.drawable.ic_close)
            titleText.text = if (args.exchangeToFiat)
                getString(R.string.exchange_crypto_fiat_f, args.currency.currencyName)
            else
                getString(R.string.exchange)
        }.toolbar
    }

    /**
     * Restored field text can change the amounts, so the button state is recomputed once the
     * restore is done.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        updateButtonState()
    }

    /**
     * Configures both fields from the current accounts and draws the rate label; crypto accounts
     * get no currency symbol and 8 decimals, other accounts their own currency and 2.
     */
    override fun initViews() {
        binding.apply {
            youPay.hintText = this@ExchangeCryptoFragment.getString(R.string.exchange_you_pay)
            youGet.hintText = this@ExchangeCryptoFragment.getString(R.string.exchange_you_get)

            youPay.applyCurrency(
                if (payAccount.isCrypto()) Currency.NONE else payAccount.currency,
                if (payAccount.isCrypto()) 8 else 2
            )
            youPay.currencyPickCodeValue = payAccount.currency.code
            // Only trading accounts are handed to the field; every other kind shows EMPTY there.
            youPay.account = if (payAccount.isTrading()) payAccount else PaymentAccount.EMPTY

            youGet.applyCurrency(
                if (getAccount.isCrypto()) Currency.NONE else getAccount.currency,
                if (getAccount.isCrypto()) 8 else 2
            )
            youGet.currencyPickCodeValue = getAccount.currency.code
            youGet.account = if (getAccount.isTrading()) getAccount else PaymentAccount.EMPTY

            updateButtonState()
            updateRateLabel()
        }
    }

    /**
     * The button is refreshed first, because a currency change can leave the fields stale; the
     * rate request is skipped while either side has Currency.NONE.
     */
    private fun loadRate() {
        updateButtonState()
        if (payAccount.currency != Currency.NONE
            && getAccount.currency != Currency.NONE
        ) {
            viewModel.getExchangeRate(
                payAccount.currency,
                getAccount.currency
            )
        }
    }

    /**
     * Builds a fresh formatter on every call and shows viewModel.rate in the pay currency. Fiat
     * uses 2 minimum digits; otherwise the rate's own scale is used, so a rate such as 0.00001234
     * (scale 8) keeps all 8 digits.
     */
    private fun updateRateLabel() {
        CurrencyTextFormatter(binding.rateValue).apply {
            setValue(viewModel.rate)
            setCurrency(payAccount.currency)
            spaceBeforeSymbol = true
            minDigits =
                if (payAccount.currency.isFiat()) 2 else viewModel.rate
                    .scale()
            display()
        }
    }

    /**
     * A trading pay account is bounded by the loaded limits, any other by its minWithdrawalAmount
     * and balance. Example: limits 10 to 500 and youPay 5 gives isOutOfLimit, which recolours the
     * field and disables the button; 50 passes. Both amounts must be populated and rateFromServer
     * true as well.
     */
    private fun updateButtonState() {
        val minWithdrawalAmount =
            if (payAccount.isTrading()) tradingAccountTopUpFrom else payAccount.minWithdrawalAmount
        val maxWithdrawalAmount =
            if (payAccount.isTrading()) maxLimit else payAccount.balance
        with(binding) {
            val isOutOfLimit =
                youPay.moneyAmount < minWithdrawalAmount || youPay.moneyAmount > maxWithdrawalAmount

            youPay.updateTextColor(isOutOfLimit, false)

            button.isEnabled =
                youPay.moneyAmount.isPopulated()
                        && youGet.moneyAmount.isPopulated()
                        && rateFromServer
                        && !isOutOfLimit
        }
    }

    /**
     * The accountId check stops repeat picks, and re-selecting the same account, from reloading
     * the rate and recalculating.
     */
    private fun setGetAccount(newAccount: PaymentAccount) {
        if (newAccount.accountId == getAccount.accountId)
            return
        getAccount = newAccount
        binding.youGet.apply {
            applyCurrency(
                if (getAccount.isCrypto()) Currency.NONE else getAccount.currency,
                if (getAccount.isCrypto()) 8 else 2
            )
            account = if (getAccount.isTrading()) getAccount else PaymentAccount.EMPTY
            currencyPickCodeValue = getAccount.currency.code
        }
        // Both recalculations run, but each acts only on the field that has active input.
        loadRate()
        recalcFromPay()
        recalcFromGet()
        // The balance is set after the currency change so it is shown with the new account.
        binding.youGet.setBalanceFromAccount(newAccount)
        updateButtonState()
    }

    /**
     * Same duplicate guard as setGetAccount. This setter may also replace the get account when the
     * new pay account cannot exchange into it.
     */
    private fun setPayAccount(newAccount: PaymentAccount) {
        if (newAccount.accountId == payAccount.accountId)
            return
        payAccount = newAccount
        binding.youPay.apply {
            applyCurrency(
                if (payAccount.isCrypto()) Currency.NONE else payAccount.currency,
                if (payAccount.isCrypto()) 8 else 2
            )
            account = if (payAccount.isTrading()) payAccount else PaymentAccount.EMPTY
            currencyPickCodeValue = payAccount.currency.code

        }

        // The get account is kept only when its currency differs from the pay currency and the
        // pair is allowed for this mode. Example, crypto mode: pay BTC with exchangeList [ETH] and
        // get ETH keeps ETH; with get BTC the currencies match, so the first crypto account whose
        // currency is in BTC's list replaces it. In fiat mode a trading pay account also needs the
        // get account to list the pay currency, and a crypto pay account needs the get currency
        // among its fiat targets.
        if (payAccount.currency != getAccount.currency
            && (args.exchangeToFiat
                    || (payAccount.exchangeList.contains(getAccount.currency)))
            && (!args.exchangeToFiat
                    || !payAccount.isTrading()
                    || getAccount.exchangeList.contains(payAccount.currency))
            && (!args.exchangeToFiat
                    || !payAccount.isCrypto()
                    || payAccount.exchangeList.filter { it.isFiat() }
                .contains(getAccount.currency))
        ) {
            // keep the current get account
        } else {
            // first requires at least one matching account; with none it throws
            // NoSuchElementException.
            setGetAccount(
                if (args.exchangeToFiat && payAccount.isTrading()) {
                    viewModel.cryptoAccounts.first {
                        it.exchangeList.contains(payAccount.currency)
                    }
                } else if (args.exchangeToFiat && payAccount.isCrypto()) {
                    viewModel.fiatAccounts.first {
                        payAccount.exchangeList.contains(it.currency)
                    }
                } else {
                    viewModel.cryptoAccounts.first {
                        payAccount.exchangeList.contains(it.currency)
                    }
                }
            )
        }
        loadRate()
        // A trading pay account gets its limits and balance label from the withdrawalLimits
        // observer; any other account fills them here from its own balance and minimum.
        if (newAccount.isTrading()) {
            viewModel.withdrawalLimitsLoad(payAccount.accountId)
        } else {
            binding.youPay.balanceLabel = getString(R.string.add_money_balance)
            binding.youPay.setBalanceFromAccount(newAccount)
            binding.youPay.editText.hint = getString(
                R.string.add_money_hint_from_f,
                humanFormat(
                    newAccount.minWithdrawalAmount,
                    if (newAccount.isCrypto()) 8 else 2,
                    0,
                    currency =
                        if (newAccount.isCrypto()) Currency.NONE
                        else newAccount.currency
                )
            )
            updateButtonState()
        }
        // Run after the account swap so any amount being typed is converted with the new pair.
        recalcFromPay()
        recalcFromGet()
    }

    /**
     * The old get account is held first, because setGetAccount overwrites it. The pay side is set
     * last, so its compatibility check can still pick a different get account.
     */
    private fun swapAccounts() {
        val tempAccount = getAccount
        setGetAccount(payAccount)
        setPayAccount(tempAccount)
        // Focus moves to youPay, and the amount is written back into it after its currency
        // settings were reapplied.
        binding.youPay.editText.requestFocus()
        binding.youPay.preciseMoneyValue = binding.youPay.moneyAmount
        loadRate()
    }

    /**
     * Account picks returned through the saved-state handle under these keys go through the same
     * setters as local changes, so the duplicate guard and reloads apply to them as well.
     */
    override fun loadData() {
        getSavedStateLiveData<PaymentAccount>("request_select_account_exchange_you_pay")
            ?.observe(viewLifecycleOwner) {
                setPayAccount(it)
            }
        getSavedStateLiveData<PaymentAccount>("request_select_account_exchange_you_get")
            ?.observe(viewLifecycleOwner) {
                setGetAccount(it)
            }

        viewModel.loadState.observe(viewLifecycleOwner) {
            // Reads the LiveData's current value rather than the lambda argument; each observer
            // below does the same.
            when (val state = viewModel.loadState.value) {
                is Resource.Loading -> setLoading(true)
                is Resource.Error -> {
                    dismissProgress()
                    handleError(state.error)
                }
                is Resource.Success -> {
                    dismissProgress()
                    // Starts with the crypto account in args.currency on the pay side, or EMPTY if
                    // there is none.
                    setPayAccount(
                        viewModel.cryptoAccounts.firstOrNull {
                            it.currency == args.currency
                        } ?: PaymentAccount.EMPTY
                    )
                    setGetAccount(
                        if (args.exchangeToFiat) {
                            // In fiat mode, picks the fiat account that the pay account can
                            // exchange into with the largest balance times rateEur; this casts
                            // each to TradingAccount. With none, it falls back to EMPTY.
                            viewModel.fiatAccounts.filter { fiat ->
                                payAccount.exchangeList
                                    .filter { it.isFiat() }
                                    .contains(fiat.currency)
                            }.maxByOrNull {
                                // compare balances converted to EUR
                                it.balance.multiply((it as TradingAccount).rateEur)
                            } ?: PaymentAccount.EMPTY
                        } else {
                            viewModel.cryptoAccounts.first { account ->
                                payAccount.exchangeList
                                    .filter { !it.isFiat() }
                                    .contains(account.currency)
                            }
                        }
                    )

                    // Swapping moves the args.currency account to the get side, unless
                    // setPayAccount's compatibility check then replaces it.
                    swapAccounts()
                }
                else -> Unit
            }
        }
        // On success the transaction summary reads the amounts and currencies from the fields at
        // that moment.
        viewModel.exchangeResult.observe(viewLifecycleOwner) {
            when (val state = viewModel.exchangeResult.value) {
                is Resource.Loading -> setLoading(true)
                is Resource.Error -> {
                    dismissProgress()
                    handleError(state.error)
                }
                is Resource.Success -> {
                    dismissProgress()
                    val transactionType: NagaTransactionType =
                        NagaTransactionType.ExchangeTransactionType(
                            binding.youPay.moneyAmount,
                            payAccount.currency,
                            binding.youGet.moneyAmount,
                            getAccount.currency
                        )
                    navigateSafely(NavigateToSuccess(transactionType))
                }
                else -> Unit
            }
        }

        // Both outcomes redraw the rate label from viewModel.rate; a success also converts the
        // current input again and refreshes the button.
        viewModel.exchangeState.observe(viewLifecycleOwner) {
            when (val state = viewModel.exchangeState.value) {
                is Resource.Loading -> setLoading(true)
                is Resource.Error -> {
                    dismissProgress()
                    handleError(state.error)
                    updateRateLabel()
                }
                is Resource.Success -> {
                    dismissProgress()
                    updateRateLabel()
                    binding.youPay.requestFocus()
                    recalcFromPay()
                    recalcFromGet()
                    updateButtonState()
                }
                else -> Unit
            }
        }

        // Loading passes false here, unlike the load and exchange observers. The result is written
        // only while youPay is not being edited, so it never overwrites typing. Writing it fires
        // youPay's text watcher, but recalcFromPay ignores it because the field has no active
        // input, so no new request loops back.
        viewModel.fee.observe(viewLifecycleOwner) {
            when (val state = viewModel.fee.value) {
                is Resource.Loading -> setLoading(false)
                is Resource.Error -> {
                    dismissProgress()
                    handleError(state.error)
                }
                is Resource.Success -> {
                    dismissProgress()
                    if (!binding.youPay.isInputActive) {
                        binding.youPay.preciseMoneyValue = state.data
                        rateFromServer = true
                        updateButtonState()
                    }
                }

                else -> Unit
            }
        }

        // Mirror of the fee observer for the get field.
        viewModel.balance.observe(viewLifecycleOwner) {
            when (val state = viewModel.balance.value) {
                is Resource.Loading -> setLoading(false)
                is Resource.Error -> {
                    dismissProgress()
                    handleError(state.error)
                }
                is Resource.Success -> {
                    dismissProgress()
                    if (!binding.youGet.isInputActive) {
                        binding.youGet.preciseMoneyValue = state.data
                        rateFromServer = true
                        updateButtonState()
                    }
                }
                else -> Unit
            }
        }

        // Replaces the default limits of 1 and 1000 with the loaded ones. The pay field then shows
        // maxLimit as its available amount and tradingAccountTopUpFrom as its hint.
        viewModel.withdrawalLimits.observe(viewLifecycleOwner) {
            when (val state = viewModel.withdrawalLimits.value) {
                is Resource.Loading -> setLoading(true)
                is Resource.Error -> {
                    dismissProgress()
                    handleError(state.error)
                }
                is Resource.Success -> {
                    dismissProgress()
                    tradingAccountTopUpFrom =
                        (state.data as WithdrawalLimitsEntity).minLimit
                    maxLimit =
                        (state.data).maxLimit
                    binding.youPay.balanceLabel = getString(R.string.add_money_available)
                    binding.youPay.setBalance(
                        maxLimit,
                        payAccount.currency
                    )
                    binding.youPay.editText.hint = getString(
                        R.string.add_money_hint_from_f,
                        humanFormat(
                            tradingAccountTopUpFrom,
                            minScale = 0,
                            currency = payAccount.currency
                        )
                    )
                    updateButtonState()
                }
                else -> Unit
            }
        }
    }

    /**
     * Wiring happens here, after data binding, so the listeners read the accounts and rate that
     * are current when they fire.
     */
    override fun onDataBound() {
        // Sends the accounts and amounts as they stand on click; the outcome arrives through
        // exchangeResult.
        binding.button.setOnClickListener {
            with(viewModel) {
                executeExchange(
                    payAccount,
                    binding.youPay.moneyAmount,
                    getAccount,
                    binding.youGet.moneyAmount
                )
            }
        }

        binding.youPay.editText.addTextWatcher {
            recalcFromPay()
        }

        binding.youGet.editText.addTextWatcher {
            recalcFromGet()
        }

        // On focus, the get field shows a local estimate when a rate exists, and the pending
        // pay-side request is cancelled so it cannot overwrite the field now being edited.
        binding.youPay.onHasFocusListener = {
            binding.youPay.refreshText()
            if (viewModel.rate.isPopulated()) {
                binding.youGet.approxMoneyValue =
                    binding.youPay.moneyAmount.rateTo(viewModel.rate, getAccount.currency)
            }
            handler.removeCallbacks(recalcPayRunnable)
        }

        // Get-to-pay multiplies by the rate directly. Example: rate 2 and youGet 3 give an
        // estimated youPay of 6.
        binding.youGet.onHasFocusListener = {
            binding.youGet.refreshText()
            binding.youPay.approxMoneyValue =
                binding.youGet.moneyAmount.multiply(viewModel.rate)
            handler.removeCallbacks(recalcGetRunnable)
        }

        // In fiat mode the list is crypto accounts with any fiat target plus fiat accounts that
        // some crypto account can reach. In crypto mode it is crypto accounts with at least one
        // non-fiat target.
        binding.youPay.onCurrencyCodeClickListener = {
            SelectAccountDialogType.EXCHANGE_YOU_PAY.also { type ->
                navigateSafely(
                    NavigateToSelectAccount(
                        type,
                        (if (args.exchangeToFiat)
                            viewModel
                                .cryptoAccounts
                                .filter { crypto -> crypto.exchangeList.any { it.isFiat() } }
                                .plus(
                                    viewModel.fiatAccounts.filter { fiat ->
                                        viewModel.cryptoAccounts.any { it.exchangeList.contains(fiat.currency) }
                                    }
                                )
                        else
                            viewModel.cryptoAccounts.filter { crypto ->
                                crypto.exchangeList.any { !it.isFiat() }
                            }).toTypedArray()
                    )
                )
            }
        }
        binding.youGet.onCurrencyCodeClickListener = {
            SelectAccountDialogType.EXCHANGE_YOU_GET.also { type ->
                navigateSafely(
                    NavigateToSelectAccount(
                        type,
                        when {
                            // Offered get accounts follow the same three cases that setPayAccount
                            // uses for its replacement, so any pick passes its compatibility
                            // check.
                            args.exchangeToFiat && payAccount.isTrading() -> viewModel.cryptoAccounts.filter { crypto ->
                                crypto.exchangeList.contains(payAccount.currency)
                            }
                            args.exchangeToFiat && payAccount.isCrypto() -> viewModel.fiatAccounts.filter { fiat ->
                                payAccount.exchangeList.contains(fiat.currency)
                            }
                            else -> viewModel.cryptoAccounts.filter { crypto ->
                                // skip accounts in the pay currency
                                crypto.exchangeList.contains(payAccount.currency)
                                        && crypto.currency != payAccount.currency
                            }
                        }.toTypedArray()
                    )
                )
            }
        }

        binding.swapLayout.setOnClickListener {
            swapAccounts()
        }
    }

    /**
     * Acts only while the user is typing in youPay and a rate is loaded. It shows an instant
     * estimate, restarts the 800 ms timer so only the last keystroke in a burst posts a request,
     * and clears rateFromServer until the exact amount arrives.
     */
    private fun recalcFromPay() {
        if (binding.youPay.isInputActive && viewModel.rate.isPopulated()) {
            binding.youGet.approxMoneyValue =
                binding.youPay.moneyAmount.rateTo(viewModel.rate, getAccount.currency)
            handler.removeCallbacks(recalcGetRunnable)
            handler.postDelayed(recalcGetRunnable, 800)
            rateFromServer = false
            updateButtonState()
        }
    }

    /**
     * Mirror of recalcFromPay for the get field, using a plain multiply by the rate.
     */
    private fun recalcFromGet() {
        if (binding.youGet.isInputActive && viewModel.rate.isPopulated()) {
            binding.youPay.approxMoneyValue =
                binding.youGet.moneyAmount.multiply(viewModel.rate)
            handler.removeCallbacks(recalcPayRunnable)
            handler.postDelayed(recalcPayRunnable, 800)
            rateFromServer = false
            updateButtonState()
        }
    }

    /**
     * Pending runnables read binding, so they are removed with the view so that none runs after it
     * is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacks(recalcGetRunnable)
        handler.removeCallbacks(recalcPayRunnable)
    }
}
