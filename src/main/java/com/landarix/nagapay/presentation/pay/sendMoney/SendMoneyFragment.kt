/*
 * Lets the user enter an amount to send to a contact from a fiat account or a crypto wallet, and
 * checks it against the account's limits before the continue button is enabled. loadData attaches
 * this package's observers to the view model's LiveData. Those observers write back into the
 * fragment's internal fields and call its internal methods, so these members are state shared with
 * them. Typing follows one of two paths: crypto gets a debounced fee and EUR request through
 * feeRunnable, and fiat gets a local conversion by rate. refreshText recomputes the error colour
 * and button state after each change.
 */
package com.landarix.nagapay.presentation.pay.sendMoney

import app.extensions.convertRate
import app.extensions.formatAmount
import app.extensions.isNotZero
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.navArgs
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.FragmentSendMoneyBinding
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.CryptoFee
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.PaymentAccount
import com.landarix.nagapay.presentation.main.home.selectAccount.SelectAccountDialogType
import com.landarix.nagapay.presentation.pay.PayBaseNavigation
import app.ui.util.addTextWatcher
import app.ui.util.applySharedAxisXTransition
import app.ui.util.getColorCompat
import app.ui.util.getSavedStateLiveData
import app.ui.util.navigateSafely
import app.ui.util.setSoftInputMode
import app.ui.util.setVisibleOrGone
import app.ui.util.showKeyboard
import app.ui.widgets.CurrencyTextFormatter
import limits.FiatLimits
import listeners.SendClickListener
import app.ui.util.DisplayUnits
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.toolbar.ToolbarFragment
import sendMoney.NavigateToSelectAccount
import sendMoney.CardAccountFlowProvider
import sendMoney.SendMoneyFragmentArgs
import sendMoney.SendMoneyViewModel
import java.math.BigDecimal
import kotlin.LazyThreadSafetyMode
import app.extensions.isCrypto
import sendMoney.loadCryptoFeesJob
import sendMoney.loadEurAmount
import sendMoney.loadRateInEur
import app.pay.setOnCurrencyCodeClickListener
import app.base.executeFlow

class SendMoneyFragment : ToolbarFragment(R.layout.fragment_send_money) {

    internal val navArgs by navArgs<SendMoneyFragmentArgs>()
    internal val binding by viewBinding(FragmentSendMoneyBinding::bind)
    private val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<SendMoneyViewModel>()
    }
    /**
     * Starts as EMPTY until an account or wallet observer calls setAccount. setAccount compares
     * account ids against this value.
     */
    internal var paymentAccount: PaymentAccount = PaymentAccount.EMPTY
    /**
     * Set by the account and wallet observers; refreshText uses it only for the fiat limit.
     */
    internal var balance = BigDecimal.ZERO
    /**
     * Starts at one and is replaced by RateObserver. For example, with a rate of 1.1 and 100
     * typed, the fiat watcher shows 110 in the contact's currency.
     */
    internal var rate = BigDecimal.ONE
    /**
     * Holds the last accepted fee; refreshText adds fee.fee to the amount when it checks a crypto
     * balance.
     */
    internal var fee: CryptoFee = CryptoFee()

    // false while the fee for the entered crypto amount is still being requested
    internal var feeLoaded = true
    /**
     * Uses the main looper so the runnables can touch views; onDestroyView clears every callback
     * on it.
     */
    internal val handler: Handler = Handler(Looper.getMainLooper())
    // Debounced fee and EUR amount request while a crypto amount is typed
    private val feeRunnable: Runnable = Runnable {
        loadFee()
    }
    // Refreshes the exchange rate
    internal val rateRunnable: Runnable = Runnable {
        viewModel.loadExchangeRate()
    }

    init {
        applySharedAxisXTransition()
    }

    override fun createViewModel(): SendMoneyViewModel = viewModel

    /**
     * paymentAccount may still be EMPTY at this point, so loadFee runs only if that account
     * already counts as crypto. setAccount repeats the currency setup once a real account arrives.
     */
    override fun initViews() {
        binding.youPay.applyCurrency(paymentAccount.currency)
        binding.youPay.setCurrencyCodeValue(paymentAccount.currency.code)
        navArgs.contact.let {
            binding.contactImage.renderPlaceholder(it, DisplayUnits.dpToPx(requireActivity(), 80))
            binding.contactName.text = it.fullname
            binding.contactUsername.text = it.nickname
        }
        binding.reference.fieldHeightInDp = 60
        binding.reference.updateSymbolsCounter(true, 200)
        if (paymentAccount.isCrypto()) loadFee()
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        refreshText()
        showKeyboard(binding.youPay.editText)
    }

    override fun onDataBound() {
        binding.continueButton.setOnClickListener(SendClickListener(this))
        // For crypto, each change cancels and reposts feeRunnable. For example, three digits typed
        // 300 ms apart start one request 800 ms after the last digit. Until then feeLoaded stays
        // false, which keeps continue disabled.
        binding.youPay.editText.addTextWatcher {
            if (!paymentAccount.currency.isFiat()) {
                handler.removeCallbacks(feeRunnable)
                handler.postDelayed(feeRunnable, FEE_CHECK_DELAY)
                feeLoaded = false
            } else if (viewModel.isCurrencyDifferent()) {
                val rateValue = rate.multiply(binding.youPay.getMoneyAmount())
                binding.youPay.setRatedValue(
                    rateValue.formatAmount(2, 2, true, navArgs.contact.currency)
                )
            }
            refreshText()
        }
        // Only the send-crypto navigation opens wallet selection; with any other navigation the
        // tap does nothing.
        binding.youPay.setOnCurrencyCodeClickListener {
            if (navArgs.navigation is PayBaseNavigation.SendCryptoPayNavigation) {
                val wallets = viewModel.getWallets()
                navigateSafely(
                    NavigateToSelectAccount(
                        SelectAccountDialogType.SEND_CRYPTO,
                        wallets.toTypedArray()
                    )
                )
            }
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so each stops with the view. The Boolean
     * argument is withProgress, which is false for the account and fee observers.
     */
    override fun loadData() {
        viewModel.accountLiveData.let {
            it.observe(viewLifecycleOwner, PaymentAccountObserver(it, this, this, this, false, this))
        }
        viewModel.walletsLiveData.let {
            it.observe(viewLifecycleOwner, WalletObserver(it, this, this, this, true, this))
        }
        // An account chosen elsewhere is applied at once by setAccount. A fiat account is also
        // reloaded by id into accountLiveData, and PaymentAccountObserver then sets its balance
        // and limits.
        getSavedStateLiveData<PaymentAccount>("request_select_account")?.observe(viewLifecycleOwner) { account ->
            setAccount(account)
            if (account.currency.isFiat()) {
                viewModel.executeFlow(
                    viewModel.accountLiveData,
                    false,
                    CardAccountFlowProvider(viewModel, account.accountId.toLong())
                )
            }
        }
        viewModel.sendMoneyResult.let {
            it.observe(viewLifecycleOwner, SendMoneyResultObserver(it, this, this, this, true, this))
        }
        viewModel.transactionResult.let {
            it.observe(viewLifecycleOwner, CryptoEmailTransactionObserver(it, this, this, this, true, this))
        }
        viewModel.feeLiveData.let {
            it.observe(viewLifecycleOwner, CryptoFeeObserver(it, this, this, this, false, this))
        }
        viewModel.exchangeRateLiveData.let {
            it.observe(viewLifecycleOwner, RateInEurObserver(it, this, this))
        }
        viewModel.amountLiveData.let {
            it.observe(viewLifecycleOwner, EurValueObserver(it, this, this))
        }
        viewModel.exchangeRateResult.let {
            it.observe(viewLifecycleOwner, RateObserver(it, this, this, this, true, this))
        }
    }

    override fun getToolbar(): Toolbar = binding.toolbar.apply {
        titleText.setText(R.string.send_money)
    }.toolbar

    /**
     * A nonzero amount triggers requests for the fee and the EUR amount, and feeLoaded stays false
     * until CryptoFeeObserver stores the fee. A zero amount triggers no request: the fee and the
     * EUR value are reset to zero on the spot and feeLoaded becomes true, so an empty field never
     * waits on the view model.
     */
    private fun loadFee() {
        if (binding.youPay.getMoneyAmount().isNotZero()) {
            viewModel.loadCryptoFeesJob(paymentAccount.currency, binding.youPay.getMoneyAmount())
            viewModel.loadEurAmount(binding.youPay.getMoneyAmount(), paymentAccount.currency)
        } else {
            fee = CryptoFee()
            feeLoaded = true
            val currencyFormatter = CurrencyTextFormatter(binding.eurValue)
            currencyFormatter.setValue(BigDecimal.ZERO)
            currencyFormatter.setCurrency(Currency.EUR)
            currencyFormatter.display()
            refreshText()
            showFee()
        }
    }

    /**
     * Restores the resize input mode replaced in initViews and drops any pending feeRunnable or
     * rateRunnable, so neither runs after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        refreshText()
    }

    /**
     * The label is hidden when the fee is zero. start is captured before the append, so the green
     * span covers only the fee amount and not the base text.
     */
    internal fun showFee() {
        binding.feeLabel.setVisibleOrGone(fee.fee.signum() != 0)
        binding.feeLabel.text = SpannableStringBuilder(getString(R.string.crypto_transaction_plus_fee)).apply {
            val color = ForegroundColorSpan(getColorCompat(R.color.brazil_green))
            val start = length
            append(fee.fee.formatAmount(8, 0, true, paymentAccount.currency))
            setSpan(color, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * An amount below minWithdrawalAmount is always an error. Fiat compares the amount with
     * balance converted by FiatLimits.RATE. Crypto compares the amount plus the fee with
     * paymentAccount.balance, so 0.5 plus a 0.01 fee against 0.505 is an error. The button is
     * enabled only when there is no error and feeLoaded is true.
     */
    internal fun refreshText() {
        val moreThanMin = binding.youPay.getMoneyAmount() >= paymentAccount.minWithdrawalAmount
        val error = !moreThanMin || if (paymentAccount.currency.isFiat()) {
            binding.youPay.getMoneyAmount() > balance.convertRate(FiatLimits.RATE)
        } else {
            binding.youPay.getMoneyAmount() + fee.fee > paymentAccount.balance
        }
        binding.youPay.updateTextColor(error, false)

        binding.continueButton.text = getString(R.string.send_money_send_f, binding.youPay.getSanitizedAmount(), paymentAccount.currency.code)
        binding.continueButton.isEnabled = !error && feeLoaded
    }

    /**
     * An account with the same id is ignored. Fiat sets the field to the account currency with 2,
     * and crypto sets Currency.NONE with 8. Crypto also requests the EUR rate and the fee and
     * shows rateLayout.
     */
    internal fun setAccount(account: PaymentAccount) {
        if (paymentAccount.accountId != account.accountId) {
            paymentAccount = account
            binding.youPay.applyCurrency(
                if (paymentAccount.currency.isFiat()) paymentAccount.currency else Currency.NONE,
                if (paymentAccount.currency.isFiat()) 2 else 8
            )

            if (paymentAccount.isCrypto()) {
                viewModel.loadRateInEur(paymentAccount.currency)
                loadFee()
            }

            binding.rateLayout.setVisibleOrGone(paymentAccount.isCrypto())

            if (account.isCrypto()) {
                binding.youPay.setCurrencyPickCodeValue(paymentAccount.currency.code)
                binding.youPay.setAccount(paymentAccount)
            } else {
                binding.youPay.setCurrencyCodeValue(paymentAccount.currency.code)
            }
            refreshText()
        }
    }

    /**
     * Fills the amount field's balance, its bottom limit text and its hint from the given account.
     * The top limit is the crypto balance as it is, or the fiat balance converted by
     * FiatLimits.RATE, which matches the limits that refreshText checks.
     */
    internal fun applyAccount(account: PaymentAccount) {
        binding.youPay.applyBalanceFromAccount(account)

        fun getBalanceString(account: PaymentAccount): String {
            val minLimit = account.minWithdrawalAmount.formatAmount(forceScale = 0, currency = account.currency)
            val topLimit = if (account.isCrypto()) {
                account.balance.formatAmount(forceScale = 0, currency = account.currency)
            } else {
                account.balance.convertRate(FiatLimits.RATE).formatAmount(forceScale = 0, currency = account.currency)
            }

            val balance = getString(R.string.add_money_top_up_limits_f, minLimit, topLimit)

            return balance
        }

        val balance = getBalanceString(account)
        binding.youPay.setBottomText(balance)

        binding.youPay.editText.hint = getString(
            R.string.add_money_hint_from_f,
            account.minWithdrawalAmount.formatAmount(
                if (account.isCrypto()) 8 else 2,
                0,
                currency = if (account.isCrypto()) Currency.NONE else account.currency
            )
        )
        refreshText()
    }

    companion object {
        /**
         * Delay in milliseconds between the last keystroke and the crypto fee request.
         */
        const val FEE_CHECK_DELAY = 800L
    }
}
