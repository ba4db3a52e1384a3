/*
 * Renders a top-up form for args.account and keeps its amount field, quick-amount buttons, limit
 * text and submit button in step with the selected funding method. The method is chosen in
 * initViews or returned by a picker screen through the current back-stack entry's saved state, and
 * it sets the currency and the min/max bounds that updateTopUpButton checks. Trading accounts use
 * limits loaded for their terminal, and other methods use TopUpLimits. The view model runs every
 * request, and its LiveData results drive loading, error handling and navigation: trading and
 * pay-account top-ups hand their data back to the previous screen, and card top-ups open a web
 * payment. When the source currency differs from the account's, a main-thread handler reloads the
 * exchange rate 270 seconds after each successful load, and the rate converts the typed amount
 * into a preview.
 */
package com.landarix.nagapay.presentation.main.home.topUp.addMoney

import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.landarix.nagapay.R
import naga.api.Resource
import com.landarix.nagapay.databinding.FragmentAddMoneyBinding
import app.toolbar.ToolbarFragment
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.Card
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.TradingAccount
import app.ui.util.addTextWatcher
import app.extensions.formatMoney
import app.ui.util.getColorCompat
import app.ui.util.handleError
import app.ui.util.hideBottomMenu
import app.ui.util.hideKeyboard
import app.extensions.isPositive as isAmountValid
import app.ui.util.navigateSafely
import app.ui.util.navigateUpOrDeepLink
import app.ui.util.setGone
import app.ui.util.setPreviousBackStackResult
import app.ui.util.setSoftInputMode
import app.ui.util.setVisible
import app.ui.util.applySharedAxisXTransition as setupTransitions
import app.kyc.TopUpLimits
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.math.BigDecimal
import app.topup.addmoney.AddMoneyViewModel
import app.topup.addmoney.topUp
import app.topup.addmoney.loadWithdrawalLimits
import app.nav.args2.TopUpGraphArgs
import app.topup.addmoney.AddMoneyClickListener
import app.pay.moneyAmount

/**
 * Top-up screen for the balance in args.account. Funds come from a trading account, a saved card,
 * a credit card or an e-wallet, and each source sets its own labels, currency and limits.
 */
class AddMoneyFragment : ToolbarFragment(R.layout.fragment_add_money) {

    /**
     * Quick-pick amounts in whole units of whichever currency is shown. Each value serves as both
     * the button label and the amount set when the button is tapped.
     */
    companion object {

        const val QUICK_AMOUNT_1 = 50
        const val QUICK_AMOUNT_2 = 100
        const val QUICK_AMOUNT_3 = 500

    }

    val binding by viewBinding(FragmentAddMoneyBinding::bind)

    val viewModel by viewModel<AddMoneyViewModel>()


    override fun createViewModel() = viewModel

    /**
     * args.account is the balance being topped up. Its currency is also used for the credit-card
     * and e-wallet methods, which carry no currency of their own.
     */
    val args by navArgs<TopUpGraphArgs>()

    init {
        // Runs at construction, before any view exists, so the shared-axis transition is in place
        // when the fragment is first shown.
        setupTransitions()
    }

    override fun initViews() {
        // Resizes the layout instead of panning it when the keyboard opens.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        hideBottomMenu()

        binding.amount.setBalance(
            args.account.balance,
            args.account.currency
        )

        updateAmountField(args.account.currency)

        updateQuickAmounts(args.account.currency)

        // Picks the starting method in priority order: a preselected trading account, then a
        // preselected card, and otherwise credit card with the TopUpLimits bounds.
        viewModel.tradingAccount?.let { account ->
            showTradingAccountMethod(account)
        } ?: run {
            viewModel.card?.let { card ->
                showCardMethod(card)
            } ?: run {
                showCreditCardMethod()
            }
        }
    }

    override fun onDataBound() {
        // Runs on every edit of the amount. It refreshes the converted preview, then revalidates
        // the amount against the current method's limits.
        binding.amount.editText.addTextWatcher {
            if (viewModel.isCurrencyMismatch()) {
                // Preview only when the currencies differ. For example, with rate 1.10 and 50
                // typed, the preview shows 55.00 in the account currency with two fraction digits
                // and the currency symbol.
                binding.amount.setRatedValue(
                    (rate * binding.amount.moneyAmount).formatMoney(
                        minFractionDigits = 2,
                        maxFractionDigits = 2,
                        showSymbol = true,
                        currency = args.account.currency
                    )
                )
            }

            updateTopUpButton()
        }

        binding.templateAmount1.setOnClickListener {
            binding.amount.setMoneyAmount(QUICK_AMOUNT_1.toBigDecimal())
        }

        binding.templateAmount2.setOnClickListener {
            binding.amount.setMoneyAmount(QUICK_AMOUNT_2.toBigDecimal())
        }

        binding.templateAmount3.setOnClickListener {
            binding.amount.setMoneyAmount(QUICK_AMOUNT_3.toBigDecimal())
        }

        binding.templateAmount4.setOnClickListener {
            // "Max" fills in the loaded trading-account maxLimit when a trading account is
            // selected, and otherwise the global TopUpLimits.maxAmount.
            binding.amount.setMoneyAmount(viewModel.tradingAccount?.let { maxLimit } ?: TopUpLimits.maxAmount)
        }

        binding.info.setOnClickListener(AddMoneyClickListener(this, 5))

        binding.paymentMethod.setOnClickListener(AddMoneyClickListener(this, 4))

        binding.topUpButton.setOnClickListener {
            // Sends the amount as currently typed. The button is enabled only when
            // updateTopUpButton found the amount positive and within all bounds.
            viewModel.topUp(binding.amount.moneyAmount)
        }
    }

    override fun loadData() {
        // Each result observer follows the same pattern: Loading shows progress, Error clears it
        // and reports the exception, and Success clears it and acts on the data.
        viewModel.tradingAccountResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Loading -> {
                    setLoading(true)
                }
                is Resource.Error -> {
                    dismissProgress()

                    handleError(result.exception)
                }
                is Resource.Success -> {
                    dismissProgress()

                    // Hands the result to the previous back-stack entry under this key, and then
                    // leaves the screen.
                    setPreviousBackStackResult("request_top_up_via_trading_account", result.data)

                    navigateUpOrDeepLink()
                }
            }
        }

        viewModel.payAccountResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Loading -> {
                    setLoading(true)
                }
                is Resource.Error -> {
                    dismissProgress()

                    handleError(result.exception)
                }
                is Resource.Success -> {
                    dismissProgress()

                    setPreviousBackStackResult("request_top_up_via_pay_account", result.data)

                    navigateUpOrDeepLink()
                }
            }
        }

        viewModel.cardResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Loading -> {
                    setLoading(true)
                }
                is Resource.Error -> {
                    dismissProgress()

                    handleError(result.exception)
                }
                is Resource.Success -> {
                    dismissProgress()

                    // A card top-up continues in a web payment screen, which receives the returned
                    // data.
                    val directions = AddMoneyFragmentDirections.actionNavigateToWebPayment(result.data)

                    navigateSafely(directions)
                }
            }
        }

        viewModel.withdrawalLimitsResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Loading -> {
                    setLoading(true)
                }
                is Resource.Error -> {
                    dismissProgress()

                    handleError(result.exception)
                }
                is Resource.Success -> {
                    dismissProgress()

                    // Replaces the default bounds of 1 and 1000 with the limits loaded for the
                    // selected account's terminal.
                    tradingAccountTopUpFrom = result.data.minLimit
                    maxLimit = result.data.maxLimit

                    // Re-renders the trading method so that its limit text and button state use
                    // the new bounds.
                    viewModel.tradingAccount?.let { account ->
                        showTradingAccountMethod(account)
                    }
                }
            }
        }

        // Picker results arrive through this entry's saved state. Each value is cleared after
        // handling so that it is not processed again when the observer re-attaches. Null values
        // are ignored.
        findNavController()
            .currentBackStackEntry
            ?.savedStateHandle
            ?.let { savedStateHandle ->
                savedStateHandle
                    .getLiveData<Boolean>("request_pick_payment_method_card")
                    .observe(viewLifecycleOwner) { result ->
                        result?.let {
                            // Leaving the trading account stops the rate refresh and hides the
                            // transfer info, because only trading accounts can have a currency
                            // mismatch to convert.
                            viewModel.selectTradingAccount(null)

                            handler.removeCallbacks(rateRefresher)

                            binding.transferInfo.setGone()

                            showCreditCardMethod()

                            // Clears the saved result so this pick is consumed only once.
                            savedStateHandle
                                .getLiveData<Boolean>("request_pick_payment_method_card")
                                .value = null
                        }
                    }
            }

        findNavController()
            .currentBackStackEntry
            ?.savedStateHandle
            ?.let { savedStateHandle ->
                savedStateHandle
                    .getLiveData<Boolean>("request_pick_payment_method_e_wallets")
                    .observe(viewLifecycleOwner) { result ->
                        result?.let {
                            viewModel.selectTradingAccount(null)

                            handler.removeCallbacks(rateRefresher)

                            binding.transferInfo.setGone()

                            // Same steps as showCreditCardMethod, but with the e-wallet name, so
                            // the account currency and TopUpLimits apply.
                            binding.methodName.text = getString(R.string.payment_method_e_wallets)
                            binding.methodIcon.setImageResource(R.drawable.ic_card)
                            binding.methodNumber.setGone()
                            binding.fromBalance.setGone()
                            binding.fromBalanceLabel.setGone()

                            updateAmountField(args.account.currency)

                            updateQuickAmounts(args.account.currency)

                            updateLimitText()

                            updateTopUpButton()

                            savedStateHandle
                                .getLiveData<Boolean>("request_pick_payment_method_e_wallets")
                                .value = null
                        }
                    }
            }

        findNavController()
            .currentBackStackEntry
            ?.savedStateHandle
            ?.let { savedStateHandle ->
                savedStateHandle
                    .getLiveData<TradingAccount>("request_pick_payment_method_trading")
                    .observe(viewLifecycleOwner) { result ->
                        result?.let { account ->
                            viewModel.tradingAccount = account

                            // A rate is needed only when the picked account's currency differs
                            // from the target account's.
                            if (viewModel.isCurrencyMismatch()) {
                                viewModel.loadExchangeRate()
                            }

                            // Cancels any pending refresh for the previous account. A new one is
                            // posted only when exchangeRate delivers Success.
                            handler.removeCallbacks(rateRefresher)

                            binding.transferInfo.setVisible()

                            // Renders immediately with the bounds already held. The
                            // withdrawal-limits Success then re-renders with this terminal's
                            // limits.
                            showTradingAccountMethod(account)

                            viewModel.loadWithdrawalLimits(account.terminalId)

                            savedStateHandle
                                .getLiveData<TradingAccount>("request_pick_payment_method_trading")
                                .value = null
                        }
                    }
            }

        viewModel.cards.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Loading -> {
                    setLoading(true)
                }
                is Resource.Error -> {
                    dismissProgress()

                    handleError(result.exception)
                }
                is Resource.Success -> {
                    dismissProgress()

                    // Shows the first card in the returned list as the funding method.
                    showCardMethod(result.data.first())
                }
            }
        }

        viewModel.exchangeRate.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Loading -> {
                    setLoading(true)
                }
                is Resource.Error -> {
                    dismissProgress()

                    handleError(result.exception)
                }
                is Resource.Success -> {
                    dismissProgress()

                    // Stored for the text watcher, which applies it on the next edit of the
                    // amount.
                    rate = result.data

                    handler.removeCallbacks(rateRefresher)
                    // Schedules a single reload after 270000 ms (270 seconds). Each successful
                    // load posts the next one, so refreshes repeat while the view lives, and
                    // removing the old callback first keeps at most one pending.
                    handler.postDelayed(rateRefresher, 270000L)
                }
            }
        }
    }

    /**
     * Sets the title on the binding's wrapper and returns the inner Toolbar that the base class
     * expects.
     */
    override fun getToolbar(): Toolbar = binding.toolbar.apply {
        title.setText(R.string.add_money_title)
    }.toolbar

    /** Methods **/

    private fun showCardMethod(card: Card) {
        // Card limits come from TopUpLimits but are formatted in the card's currency, and the card
        // balance is shown as the source amount.
        binding.methodName.text = getString(R.string.add_money_bank_account)
        binding.methodIcon.setImageResource(card.currency.icon)
        binding.methodNumber.setGone()
        binding.fromBalance.text = card.balance.formatMoney(
            showSymbol = true,
            currency = card.currency
        )
        binding.fromBalance.setVisible()
        binding.fromBalanceLabel.setVisible()

        binding.amount.setBottomText(
            getString(
                R.string.add_money_top_up_limits_f,
                TopUpLimits.minAmount.formatMoney(
                    maxFractionDigits = 0,
                    currency = card.currency
                ),
                TopUpLimits.maxAmount.formatMoney(
                    maxFractionDigits = 0,
                    currency = card.currency
                )
            )
        )

        updateAmountField(card.currency)

        updateQuickAmounts(card.currency)

        updateTopUpButton()
    }

    /**
     * With the default of 1, the preview equals the typed amount until a rate has loaded.
     */
    private var rate = BigDecimal.ONE

    private fun showCreditCardMethod() {
        binding.methodName.text = getString(R.string.payment_method_credit_card)
        binding.methodIcon.setImageResource(R.drawable.ic_card)
        binding.methodNumber.setGone()
        binding.fromBalance.setGone()
        binding.fromBalanceLabel.setGone()

        updateAmountField(args.account.currency)

        updateQuickAmounts(args.account.currency)

        updateLimitText()

        updateTopUpButton()
    }

    /**
     * Defaults used until withdrawal limits load: the minimum is 1 and the maximum is 1000.
     */
    private var tradingAccountTopUpFrom = BigDecimal.ONE
    var maxLimit = BigDecimal(1000)

    /**
     * Shows the account's name, login and balance, and states the limits in the account's own
     * currency.
     */
    private fun showTradingAccountMethod(account: TradingAccount) {
        binding.methodName.text = account.customName
        binding.methodIcon.setImageResource(account.currency.icon)
        binding.methodNumber.text = account.login
        binding.methodNumber.setVisible()
        binding.fromBalance.text = account.balance.formatMoney(
            showSymbol = true,
            currency = account.currency
        )
        binding.fromBalance.setVisible()
        binding.fromBalanceLabel.setVisible()

        binding.amount.setBottomText(
            getString(
                R.string.add_money_top_up_limits_f,
                tradingAccountTopUpFrom.formatMoney(
                    maxFractionDigits = 0,
                    currency = account.currency
                ),
                maxLimit.formatMoney(
                    maxFractionDigits = 0,
                    currency = account.currency
                )
            )
        )

        updateAmountField(account.currency)

        updateQuickAmounts(account.currency)

        updateTopUpButton()
    }

    override fun onDestroyView() {
        // Hides the keyboard while the amount field is still attached, before the base class tears
        // the view down.
        hideKeyboard(binding.amount.editText)

        super.onDestroyView()

        // Drops every pending rateRefresher run so that no reload fires after the view is gone.
        handler.removeCallbacksAndMessages(null)
    }

    /** Helpers **/

    private fun updateAmountField(currency: Currency) {
        // Switches the input, currency code and zero hint to the method's currency.
        binding.amount.applyCurrency(currency)
        binding.amount.setCurrencyCodeValue(currency.code)

        binding.amount.editText.hint = BigDecimal.ZERO.formatMoney(
            maxFractionDigits = 0,
            showSymbol = true,
            currency = currency
        )

        // Clears any stale conversion preview. The text watcher fills it again on the next edit if
        // the currencies differ.
        binding.amount.setRatedValue("")
    }

    private fun updateQuickAmounts(currency: Currency) {
        binding.templateAmount1.text = QUICK_AMOUNT_1.toBigDecimal().formatMoney(
            maxFractionDigits = 0,
            currency = currency
        )

        binding.templateAmount2.text = QUICK_AMOUNT_2.toBigDecimal().formatMoney(
            maxFractionDigits = 0,
            currency = currency
        )

        binding.templateAmount3.text = QUICK_AMOUNT_3.toBigDecimal().formatMoney(
            maxFractionDigits = 0,
            currency = currency
        )

        // The fourth button is labelled "max" rather than with an amount, because its value
        // depends on the method (see its click handler).
        binding.templateAmount4.text = getString(R.string.add_money_max)
    }

    /**
     * Limits for methods that have no currency of their own, formatted in the target account's
     * currency.
     */
    private fun updateLimitText() {
        binding.amount.setBottomText(
            getString(
                R.string.add_money_top_up_limits_f,
                TopUpLimits.minAmount.formatMoney(
                    maxFractionDigits = 0,
                    currency = args.account.currency
                ),
                TopUpLimits.maxAmount.formatMoney(
                    maxFractionDigits = 0,
                    currency = args.account.currency
                )
            )
        )
    }

    private fun updateTopUpButton() {
        // Resets all colours to normal first so that red from an earlier check does not linger
        // after the amount is corrected.
        binding.fromBalanceLabel.setTextColor(getColorCompat(R.color.dark_blue_grey))
        binding.fromBalance.setTextColor(getColorCompat(R.color.dark_blue_grey))
        binding.amount.updateTextColor(false, true)

        val error = viewModel.tradingAccount?.let { account ->
            var invalid = false

            // Bounds are inclusive. With a minimum of 10 and a maximum of 1000, the amounts 10 and
            // 1000 pass, while 9.99 turns the amount red.
            if (binding.amount.moneyAmount < tradingAccountTopUpFrom || binding.amount.moneyAmount > maxLimit) {
                binding.amount.updateTextColor(true, true)

                invalid = true
            }

            // A separate check from the limits: with a balance of 200, typing 300 turns the
            // balance red even if 300 is within the limits.
            if (binding.amount.moneyAmount > account.balance) {
                binding.fromBalanceLabel.setTextColor(getColorCompat(R.color.bright_red))
                binding.fromBalance.setTextColor(getColorCompat(R.color.bright_red))

                invalid = true
            }

            invalid
        } ?: run {
            // Without a trading account, only the TopUpLimits bounds apply, and balance is not
            // checked.
            if (binding.amount.moneyAmount < TopUpLimits.minAmount || binding.amount.moneyAmount > TopUpLimits.maxAmount) {
                binding.amount.updateTextColor(true, true)

                return@run true
            }

            false
        }

        // Also requires a positive amount, so an empty or zero field keeps the button disabled.
        binding.topUpButton.isEnabled = !error && binding.amount.moneyAmount.isAmountValid()
    }

    /**
     * Bound to the main looper so that rateRefresher calls the view model on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Reloads the exchange rate before the current one expires
    private val rateRefresher = Runnable {
        viewModel.loadExchangeRate()
    }

}
