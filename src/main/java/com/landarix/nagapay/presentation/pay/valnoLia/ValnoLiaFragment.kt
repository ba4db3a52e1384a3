package com.landarix.nagapay.presentation.pay.valnoLia

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.navArgs
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.FragmentExchangeBinding
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.NagaTransactionType
import com.landarix.nagapay.presentation.entity.PaymentAccount
import com.landarix.nagapay.presentation.entity.TradingAccount
import com.landarix.nagapay.presentation.main.home.selectAccount.SelectAccountDialogType
import valnoLia.ValnoLiaFragmentArgs
import valnoLia.ValnoLiaViewModel
import valnoLia.NavigateToSelectAccountAction
import valnoLia.NavigateToSuccessAction
import valnoLia.doTransfer
import valnoLia.LoadWithdrawalLimits
import java.math.BigDecimal
import app.extensions.divideForCurrency
import app.extensions.divideSafely
import app.extensions.isPositive
import app.extensions.toMoneyString
import naga.api.Resource
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.toolbar.ToolbarFragment
import app.ui.util.addTextWatcher
import app.ui.util.applySharedAxisXTransition
import app.extensions.drawable
import app.ui.util.getSavedStateLiveData
import app.ui.util.handleError
import app.ui.util.navigateSafely
import app.ui.util.setVisibleOrGone
import app.ui.widgets.CurrencyTextFormatter
import app.pay.moneyAmount
import app.pay.hintText
import app.pay.balanceLabel
import app.pay.currencyPickCodeValue
import app.pay.preciseMoneyValue
import app.pay.account
import app.pay.setOnHasFocusListener
import app.pay.setOnCurrencyCodeClickListener
import app.pay.updateCurrency

class ValnoLiaFragment : ToolbarFragment(R.layout.fragment_exchange) {

    init {
        applySharedAxisXTransition()
    }

    private val binding by viewBinding(FragmentExchangeBinding::bind)

    val viewModel: ValnoLiaViewModel by viewModel()
    override fun createViewModel() = viewModel

    /**
     * Both accounts start as TradingAccount.EMPTY_ACCOUNT and are only replaced through
     * setPayAccount and setGetAccount, whose early return compares terminalId, so assigning an
     * account with the same terminalId again changes nothing.
     */
    private var payAccount: TradingAccount = TradingAccount.EMPTY_ACCOUNT
    private var getAccount: TradingAccount = TradingAccount.EMPTY_ACCOUNT

    /**
     * These default limits, 1 and 1000, apply until withdrawalLimitsState delivers the limits for
     * the current pay account; updateTransferButton reads them on every amount change.
     */
    private var minAmount: BigDecimal = BigDecimal.ONE
    private var maxAmount: BigDecimal = BigDecimal(1000)

    private val navArgs: ValnoLiaFragmentArgs by navArgs()

    override fun getToolbar(): Toolbar
        = binding.toolbar.apply {
            toolbar.navigationIcon = drawable(R.drawable.ic_close)
            toolbarTitle.setText(R.string.transfer)
        }.toolbar

    /**
     * Runs while both accounts may still be EMPTY_ACCOUNT, so these values are placeholders until
     * accountsState succeeds in loadData and the setters replace them.
     */
    override fun initViews() {
        binding.youPay.hintText = getString(R.string.exchange_you_pay)
        binding.youGet.hintText = getString(R.string.exchange_you_get)
        binding.youPay.balanceLabel = getString(R.string.add_money_available)
        binding.button.text = getString(R.string.transfer)


        binding.youPay.updateCurrency(payAccount.currency)
        binding.youPay.currencyPickCodeValue = payAccount.currency.code
        binding.youPay.account = payAccount

        binding.youGet.updateCurrency(getAccount.currency)
        binding.youGet.currencyPickCodeValue = getAccount.currency.code
        binding.youGet.account = getAccount

        updateTransferButton()
        updateRateDisplay()
    }

    override fun onDataBound() {
        // The amount sent is read from youPay at click time, and the same amount is read again for
        // the success screen when transactionState succeeds.
        binding.button.setOnClickListener {
            viewModel.doTransfer(
                toTerminalId = getAccount.terminalId,
                fromTerminalId = payAccount.terminalId,
                withdrawalAmount = binding.youPay.moneyAmount,
                targetCurrencyCode = payAccount.currency.code
            )
        }

        // Both watchers fire whenever either field's text changes, including text written by code;
        // the isInputActive checks in the recalculate methods decide which direction, if any, is
        // recomputed.
        addTextWatcher(binding.youPay.editText) {
            recalculateGetAmount()
        }

        addTextWatcher(binding.youGet.editText) {
            recalculatePayAmount()
        }

        // When youPay reports focus, youGet is rewritten from youPay times the rate, for example
        // 100 at a rate of 1.1 gives 110; a rate that is not positive leaves youGet unchanged.
        binding.youPay.setOnHasFocusListener {
            binding.youPay.refreshText()
            if (payAccount.getRate(getAccount.currency).isPositive()) {
                binding.youGet.preciseMoneyValue = binding.youPay.moneyAmount * payAccount.getRate(
                    getAccount.currency
                )
            }
        }

        // Recomputes in the reverse direction, dividing youGet by the rate with divideForCurrency
        // against the pay currency; unlike the youPay listener, no rate check comes first.
        binding.youGet.setOnHasFocusListener {
            binding.youGet.refreshText()
            binding.youPay.preciseMoneyValue = binding.youGet.moneyAmount.divideForCurrency(
                payAccount.getRate(getAccount.currency),
                payAccount.currency
            )
        }


        // The pay picker offers every fiat account, including the current get account; if that one
        // is chosen, setPayAccount reassigns the get side.
        binding.youPay.setOnCurrencyCodeClickListener {
            navigateSafely(
                NavigateToSelectAccountAction(
                    type = SelectAccountDialogType.EXCHANGE_YOU_PAY,
                    accounts = viewModel.fiatAccounts.toTypedArray()
                )
            )
        }

        // The get picker leaves out the current pay account, so a choice made here cannot equal
        // the pay side.
        binding.youGet.setOnCurrencyCodeClickListener {
            navigateSafely(
                NavigateToSelectAccountAction(
                    type = SelectAccountDialogType.EXCHANGE_YOU_GET,
                    accounts = viewModel.fiatAccounts
                        .filter { it.terminalId != payAccount.terminalId }
                        .toTypedArray()
                )
            )
        }

        // Trace with accounts A and B, pay A and get B: setPayAccount(B) finds the new pay equal
        // to get and sets get to the first account other than B, which is A; setGetAccount(A) then
        // returns early because get is already A.
        binding.swapLayout.setOnClickListener {
            val previousPayAccount = payAccount
            setPayAccount(getAccount)
            setGetAccount(previousPayAccount)
        }

    }

    override fun loadData() {
        // Results from the select-account dialog arrive as PaymentAccount and are matched to fiat
        // accounts by accountId against terminalId; if no account matches, the side is set to
        // EMPTY_ACCOUNT.
        getSavedStateLiveData<PaymentAccount>("request_select_account_exchange_you_pay")?.observe(viewLifecycleOwner) { account ->
            setPayAccount(viewModel.fiatAccounts.find { it.terminalId == account.accountId }
                ?: TradingAccount.EMPTY_ACCOUNT)
        }
        getSavedStateLiveData<PaymentAccount>("request_select_account_exchange_you_get")?.observe(viewLifecycleOwner) { account ->
            setGetAccount(viewModel.fiatAccounts.find { it.terminalId == account.accountId }
                ?: TradingAccount.EMPTY_ACCOUNT)
        }
        viewModel.accountsState.observe(viewLifecycleOwner) {
            val resource = viewModel.accountsState.value
            if (resource is Resource.Loading) {
                setLoading(true)
            } else if (resource is Resource.Error) {
                dismissProgress()
                handleError(resource.exception)
            } else if (resource is Resource.Success) {
                dismissProgress()
                // The initial pay account is the one whose terminalId was passed in navArgs, and
                // get is the first account with any other terminalId, so with only one account the
                // get side stays EMPTY_ACCOUNT.
                setPayAccount(viewModel.fiatAccounts.find { it.terminalId == navArgs.terminalId }
                    ?: TradingAccount.EMPTY_ACCOUNT)
                setGetAccount(viewModel.fiatAccounts.find { it.terminalId != navArgs.terminalId }
                    ?: TradingAccount.EMPTY_ACCOUNT)
            }
        }
        viewModel.transactionState.observe(viewLifecycleOwner) {
            val resource = viewModel.transactionState.value
            if (resource is Resource.Loading) {
                setLoading(true)
            } else if (resource is Resource.Error) {
                dismissProgress()
                handleError(resource.exception)
            } else if (resource is Resource.Success) {
                dismissProgress()
                // The success screen is built from the current field amount and account names, not
                // from the transaction result.
                navigateSafely(
                    NavigateToSuccessAction(
                        transactionType = NagaTransactionType.TradingTransferTransactionType(
                            binding.youPay.moneyAmount,
                            payAccount.currency,
                            payAccount.customName,
                            getAccount.customName
                        )
                    )
                )
            }
        }
        viewModel.withdrawalLimitsState.observe(viewLifecycleOwner) {
            val resource = viewModel.withdrawalLimitsState.value
            if (resource is Resource.Loading) {
                setLoading(true)
            } else if (resource is Resource.Error) {
                dismissProgress()
                handleError(resource.exception)
            } else if (resource is Resource.Success) {
                dismissProgress()
                // The limits belong to the pay account that was passed to LoadWithdrawalLimits,
                // and the maximum is also shown as the available balance of youPay.
                minAmount = resource.data.minLimit
                maxAmount = resource.data.maxLimit

                binding.youPay.setBalance(maxAmount, payAccount.currency)
                binding.youPay.editText.hint =
                    getString(
                        R.string.add_money_hint_from_f,
                        minAmount.toMoneyString(maxFractionDigits = 0, currency = payAccount.currency)
                    )
            }
        }
    }

    /**
     * Converts pay to get by multiplying by the rate, but only while youPay reports isInputActive
     * and the rate is positive; the button is refreshed only when a conversion happens.
     */
    private fun recalculateGetAmount() {
        if (binding.youPay.isInputActive) {
            if (payAccount.getRate(getAccount.currency).isPositive()) {
                binding.youGet.preciseMoneyValue = binding.youPay.moneyAmount * payAccount.getRate(
                    getAccount.currency
                )
                updateTransferButton()
            }
        }
    }

    /**
     * Converts get back to pay by dividing by the same pay-to-get rate, for example 55 at a rate
     * of 1.1 gives 50; it runs only while youGet reports isInputActive and the rate is positive.
     */
    private fun recalculatePayAmount() {
        if (binding.youGet.isInputActive) {
            if (payAccount.getRate(getAccount.currency).isPositive()) {
                binding.youPay.preciseMoneyValue = binding.youGet.moneyAmount.divideSafely(
                    payAccount.getRate(getAccount.currency)
                )
                updateTransferButton()
            }
        }
    }

    /**
     * The rate row is hidden when both sides share a currency, and the rate value is written only
     * when neither currency is Currency.NONE, so an empty account leaves the previous text in
     * place.
     */
    private fun updateRateDisplay() {
        updateTransferButton()
        binding.rateLabel.setVisibleOrGone(payAccount.currency != getAccount.currency)
        binding.rateValue.setVisibleOrGone(payAccount.currency != getAccount.currency)
        if (payAccount.currency != Currency.NONE && getAccount.currency != Currency.NONE) {
            CurrencyTextFormatter(binding.rateValue).apply {
                setValue(payAccount.getRate(getAccount.currency))
                setCurrency(getAccount.currency)
                display()
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Restored text can differ from what initViews saw, so the button state is re-checked once
        // the views have their saved values.
        updateTransferButton()
    }

    /**
     * The bounds are inclusive: with a minimum of 1 and a maximum of 1000, amounts of 1 and 1000
     * enable the button, while 0.5 and 1000.01 colour the field and disable it; a zero amount is
     * also disabled by the positive check.
     */
    private fun updateTransferButton() {
        val isAmountInvalid =
            binding.youPay.moneyAmount < minAmount || binding.youPay.moneyAmount > maxAmount
        binding.youPay.updateTextColor(isAmountInvalid, false)
        binding.button.isEnabled =
            binding.youPay.moneyAmount.isPositive() && !isAmountInvalid
    }

    /**
     * Updates the field's currency and account before updateRateDisplay and both recalculations,
     * so those calls read the new getAccount.
     */
    private fun setGetAccount(account: TradingAccount) {
        if (account.terminalId == getAccount.terminalId) return

        getAccount = account
        binding.youGet.updateCurrency(getAccount.currency)
        binding.youGet.account = getAccount
        binding.youGet.currencyPickCodeValue = getAccount.currency.code
        updateRateDisplay()
        binding.youGet.setBalanceFromAccount(getAccount)
        recalculateGetAmount()
        recalculatePayAmount()
    }

    /**
     * If the new pay account equals the current get account, get is moved to the first other fiat
     * account before the rate is shown, so the two sides never end up with the same terminalId
     * after this call.
     */
    private fun setPayAccount(account: TradingAccount) {
        if (account.terminalId == payAccount.terminalId) return

        payAccount = account
        binding.youPay.updateCurrency(payAccount.currency)
        binding.youPay.account = payAccount
        binding.youPay.currencyPickCodeValue = payAccount.currency.code
        if (payAccount.terminalId == getAccount.terminalId) {
            setGetAccount(
                viewModel.fiatAccounts.find { it.terminalId != payAccount.terminalId }
                    ?: TradingAccount.EMPTY_ACCOUNT
            )
        }
        updateRateDisplay()
        // New limits are requested for each pay change; until they arrive, the previous account's
        // minAmount and maxAmount stay in force.
        viewModel.LoadWithdrawalLimits(payAccount.terminalId)
        recalculateGetAmount()
        recalculatePayAmount()
    }
}
