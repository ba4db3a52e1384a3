/*
 * Runs the screen for sending cryptocurrency from one of the user's wallets to a typed or scanned
 * address. Once the wallet list loads, the wallet matching the navigation currency is selected.
 * Typing an amount waits for a pause, then requests the fee and the EUR value. Three fields tie
 * the flow together: selectedAccount, fee and feeUpToDate. updateSendButton reads them on every
 * change and enables Continue only when the amount meets the minimum, the balance covers amount
 * plus fee, an address is present and the fee belongs to the current amount. The transaction
 * result opens the OTP step.
 */
package com.landarix.nagapay.presentation.pay.withdrawCrypto

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.core.text.color
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.landarix.nagapay.R
import naga.api.Resource
import com.landarix.nagapay.databinding.FragmentWithdrawCryptoBinding
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.CryptoCurrency
import com.landarix.nagapay.presentation.entity.CryptoFee
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.NagaTransactionType
import com.landarix.nagapay.presentation.entity.PaymentAccount
import com.landarix.nagapay.presentation.main.home.selectAccount.SelectAccountDialogType
import app.base.launchResource
import app.ui.util.addTextWatcher
import app.ui.util.applySharedAxisXTransition
import app.ui.util.getColorCompat
import app.ui.util.getDrawable
import app.ui.util.getSavedStateLiveData
import app.ui.util.getTextString
import app.ui.util.handleError
import app.ui.util.navigateSafely
import app.ui.util.setSoftInputMode
import app.ui.util.setVisibleOrGone
import app.ui.util.setVisibleOrInvisible
import app.ui.widgets.CurrencyTextFormatter
import java.math.BigDecimal
import app.pay.otp.MultiClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.toolbar.ToolbarFragment
import app.extensions.formatAmount
import app.extensions.isPositive
import app.pay.withdrawcrypto.NavigateToQrReader
import valnoLia.NavigateToSelectAccountAction
import app.pay.withdrawcrypto.NavigateToSendCryptoOtp
import app.pay.withdrawcrypto.WithdrawCryptoEurAmountCoroutine
import app.pay.withdrawcrypto.WithdrawCryptoEurRateCoroutine
import app.pay.withdrawcrypto.WithdrawCryptoFeesCoroutine
import app.pay.withdrawcrypto.WithdrawCryptoFragmentArgs
import app.pay.withdrawcrypto.WithdrawCryptoViewModel
import app.pay.moneyAmount
import app.pay.setOnCurrencyCodeClickListener
import app.pay.showError
import app.pay.updateTextColor
import app.pay.setText
import app.pay.setOnRightDrawableClickListener

/**
 * Each observer in loadData ignores the LiveData's null or other states through its else branch.
 */
class WithdrawCryptoFragment : ToolbarFragment(R.layout.fragment_withdraw_crypto) {

    private val navArgs: WithdrawCryptoFragmentArgs by navArgs()

    private val binding by viewBinding(FragmentWithdrawCryptoBinding::bind)

    private val viewModel: WithdrawCryptoViewModel by viewModel()

    /**
     * Starts as EMPTY until the wallet list or the select-account dialog supplies a real account.
     * onAccountSelected only replaces it when the accountId differs.
     */
    private var selectedAccount = PaymentAccount.EMPTY

    /**
     * This is the last fee accepted from feeLiveData. It is reset to a zero CryptoFee when the
     * amount is not positive, and it is added to the amount in the balance check.
     */
    private var fee: CryptoFee = CryptoFee()

    // False while the fee for the current amount is still being fetched
    private var feeUpToDate = true

    init {
        applySharedAxisXTransition()
    }

    /**
     * The handler is bound to the main looper, so the debounced refresh runs on the UI thread,
     * where binding may be touched.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * One shared instance lets removeCallbacks cancel the exact pending post on each keystroke and
     * in onDestroyView.
     */
    private val refreshRunnable = RefreshRunnable()

    override fun initViews() = with(binding) {
        youPay.showError(visibility = View.GONE)
        youPay.setCurrencyPickCodeValue(selectedAccount.currency.code)
        sendTo.setRightDrawable(R.drawable.ic_qr)
        // Before the wallet list arrives, this applies EMPTY's balance and minimum. The Success
        // observer then reapplies them through onAccountSelected.
        applyAccountLimits(selectedAccount)
        // a rebuilt view (back from the QR reader) shows the tag for XRP alone, as onAccountSelected does
        rippleTag.setVisibleOrGone(selectedAccount.currency == CryptoCurrency.XRP)
        destinationTagInput.setVisibleOrGone(selectedAccount.currency == CryptoCurrency.XRP)
        // Pan mode is set while this screen is shown; onDestroyView switches back to resize.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        updateSendButton()
    }

    override fun onDataBound() = with(binding) {
        continueButton.setOnClickListener(MultiClickListener(this@WithdrawCryptoFragment))
        youPay.editText.addTextWatcher {
            // Refresh fee and EUR value only after typing pauses
            handler.removeCallbacks(refreshRunnable)
            // Each keystroke cancels the previous post. Typing "0", "0.", "0.5" within 800 ms
            // therefore triggers a single refresh, for 0.5.
            handler.postDelayed(refreshRunnable, 800)
            // This disables Continue immediately so an old fee cannot be sent with the new amount
            // while the refresh is pending.
            feeUpToDate = false
            updateSendButton()
        }
        sendTo.editText.addTextWatcher {
            updateSendButton()
        }
        youPay.setOnCurrencyCodeClickListener {
            val accounts = SelectAccountDialogType.WITHDRAW_CRYPTO
            // The dialog receives the current wallet list as an array; its pick comes back through
            // the "request_select_account" saved-state key.
            val cryptoAccounts = viewModel.garreRix.toTypedArray<PaymentAccount>()
            navigateSafely(NavigateToSelectAccountAction(accounts, cryptoAccounts))
        }
        sendTo.setOnRightDrawableClickListener {
            navigateSafely(NavigateToQrReader("crypto_withdraw"))
        }
    }

    override fun loadData() = with(binding) {
        viewModel.garreRixLiveData.observe(viewLifecycleOwner) {
            when (val wallets = viewModel.garreRixLiveData.value) {
                is Resource.Loading -> setLoading(false)
                is Resource.Error -> { dismissProgress(); handleError(wallets.exception) }
                is Resource.Success -> {
                    dismissProgress()
                    // If no wallet has the navigation currency, EMPTY is passed. While nothing is
                    // selected, its accountId matches and the call does nothing.
                    onAccountSelected(viewModel.garreRix.firstOrNull { it.currency == navArgs.currency } ?: PaymentAccount.EMPTY)
                }
                else -> Unit
            }
        }
        viewModel.feeLiveData.observe(viewLifecycleOwner) {
            when (val outcome = viewModel.feeLiveData.value) {
                is Resource.Loading -> setLoading(false)
                is Resource.Error -> { dismissProgress(); handleError(outcome.exception) }
                is Resource.Success -> {
                    dismissProgress()
                    // A result is only taken while a fee is awaited. A result arriving after the
                    // amount was cleared to zero (feeUpToDate already true) is dropped.
                    if (!feeUpToDate) { fee = outcome.data; feeUpToDate = true; updateSendButton(); updateFeeLabel() }
                }
                else -> Unit
            }
        }
        viewModel.transactionLiveData.observe(viewLifecycleOwner) {
            when (val outcome = viewModel.transactionLiveData.value) {
                is Resource.Loading -> setLoading(true)
                is Resource.Error -> { dismissProgress(); handleError(outcome.exception) }
                is Resource.Success -> {
                    dismissProgress()
                    navigateSafely(
                        NavigateToSendCryptoOtp(
                            NagaTransactionType.SendCryptoBlockChainTransactionType(
                                youPay.moneyAmount.formatAmount(8, 2, true, selectedAccount.currency),
                                sendTo.text
                            ),
                            outcome.data
                        ))
                }
                else -> Unit
            }
        }
        viewModel.amountLiveData.observe(viewLifecycleOwner) {
            when (val outcome = viewModel.amountLiveData.value) {
                is Resource.Error -> handleError(outcome.exception)
                is Resource.Success -> {
                    // This shows the result of the rate request that onAccountSelected starts for
                    // the chosen currency.
                    with(CurrencyTextFormatter(rateInEur)){setValue(outcome.data);setCurrency(Currency.EUR);display()}
                }
                else -> Unit
            }
        }
        viewModel.maxAmountLiveData.observe(viewLifecycleOwner) {
            when (val outcome = viewModel.maxAmountLiveData.value) {
                is Resource.Error -> handleError(outcome.exception)
                is Resource.Success -> {
                    // This shows the EUR value of the typed amount that refreshAmounts requests;
                    // refreshAmounts writes zero here itself when the amount is not positive.
                    with(CurrencyTextFormatter(eurValue)){setValue(outcome.data);setCurrency(Currency.EUR);display()}
                }
                else -> Unit
            }
        }
        getSavedStateLiveData<PaymentAccount>("request_select_account")?.observe(viewLifecycleOwner) {
            onAccountSelected(it)
        }
        // The QR reader returns its text under "qr_code_value" on this screen's back-stack entry.
        findNavController().currentBackStackEntry?.savedStateHandle?.let { savedStateHandle ->
            savedStateHandle.getLiveData<String?>("qr_code_value").observe(viewLifecycleOwner) {
                if (it != null) {
                    binding.sendTo.setText(it)
                    // Consume the scanned value so it is applied only once
                    savedStateHandle.getLiveData<String?>("qr_code_value").value = null
                }
            }
        }
        // The let above evaluates to Unit?, so this keeps the with block, and thus loadData,
        // returning Unit.
        Unit
    }

    override fun getToolbar(): Toolbar = binding.toolbar.apply {
        toolbar.navigationIcon = getDrawable(R.drawable.ic_close)
        titleText.setText(R.string.send_crypto)
    }.toolbar

    override fun createViewModel() = viewModel

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The restored field text may differ from what initViews saw, so the button state is
        // recomputed.
        updateSendButton()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // A pending refresh would otherwise run after the view is gone and touch the destroyed
        // binding.
        handler.removeCallbacks(refreshRunnable)
    }

    private fun onAccountSelected(paymentAccount: PaymentAccount) = with(binding) {
        if (selectedAccount.accountId != paymentAccount.accountId) {
            selectedAccount = paymentAccount
            // The EUR rate is fetched once per account change, not per keystroke.
            viewModel.launchResource(viewModel.amountLiveData, block = { WithdrawCryptoEurRateCoroutine(viewModel, selectedAccount.currency).fetch() })
            // A new currency changes both the fee and the EUR value, so an amount already typed is
            // re-evaluated.
            refreshAmounts()
            youPay.setCurrencyPickCodeValue(selectedAccount.currency.code)
            rippleTag.setVisibleOrGone(selectedAccount.currency == CryptoCurrency.XRP)
            destinationTagInput.setVisibleOrGone(selectedAccount.currency == CryptoCurrency.XRP)
            applyAccountLimits(paymentAccount)
        }
    }

    private fun refreshAmounts() = with(binding){
        // For a zero amount, the else branch clears the fee and EUR value locally instead of
        // sending requests.
        if(youPay.moneyAmount.isPositive()) {
            feeUpToDate = false
            updateSendButton()
            // Both requests go out together. Only the fee result gates the button, through
            // feeUpToDate.
            viewModel.launchResource(viewModel.feeLiveData, block = { WithdrawCryptoFeesCoroutine(viewModel, selectedAccount.currency, youPay.moneyAmount).fetch() })
            viewModel.launchResource(viewModel.maxAmountLiveData, block = { WithdrawCryptoEurAmountCoroutine(viewModel, youPay.moneyAmount, selectedAccount.currency).fetch() })
        } else {
            fee = CryptoFee()
            feeUpToDate = true
            with(CurrencyTextFormatter(eurValue)){ setValue(BigDecimal.ZERO);setCurrency(Currency.EUR);display() }
            updateSendButton()
            updateFeeLabel()
        }
    }

    private fun applyAccountLimits(account: PaymentAccount) = with(binding) {
        youPay.setBalanceFromAccount(account)
        youPay.editText.hint = getString(
            R.string.add_money_hint_from_f,
            account.minWithdrawalAmount.formatAmount(8, 0)
        )
        updateSendButton()
    }

    fun updateSendButton() = with (binding) {
        // BigDecimal comparison operators use compareTo, so 0.50 and 0.5 compare equal regardless
        // of scale.
        val minimumAmountError = youPay.moneyAmount < selectedAccount.minWithdrawalAmount
        // Example: balance 1.0, fee 0.001, amount 0.9995 gives 1.0005 > 1.0, so the button is
        // disabled even though the amount alone fits.
        val insufficientBalanceError = youPay.moneyAmount + fee.fee > selectedAccount.balance
        val shouldDisable = minimumAmountError || insufficientBalanceError
        youPay.updateTextColor(shouldDisable, isMoneyView = true)
        // The label echoes the raw field text and the wallet's code even while the button is
        // disabled.
        continueButton.text = getString(R.string.send_crypto_send_f, youPay.editText.getTextString(), selectedAccount.currency.code)
        continueButton.isEnabled = !shouldDisable && sendTo.text.isNotEmpty() && feeUpToDate
    }

    private fun updateFeeLabel() = with(binding) {
        // compareTo ignores scale, so a fee of 0.00 also hides the label. Invisible rather than
        // gone keeps the layout from shifting.
        feeLabel.setVisibleOrInvisible(fee.fee.compareTo(BigDecimal.ZERO) != 0)
        feeLabel.text = SpannableStringBuilder(getString(R.string.crypto_transaction_plus_fee))
            .color(getColorCompat(R.color.brazil_green)) { append(fee.fee.formatAmount(8, 0, true, selectedAccount.currency)) }
    }

    /**
     * The class is inner so run can reach the fragment's refreshAmounts and binding.
     */
    inner class RefreshRunnable: Runnable{
        override fun run() {
            refreshAmounts()
        }
    }

    /**
     * Continue (MultiClickListener): sends the typed amount of the selected wallet to the typed
     * address with the last fee estimate (XRP: with the destination tag); the result arrives in
     * transactionLiveData, whose success opens the SMS confirmation.
     */
    fun sendWithdrawal() = with(binding) {
        // The fee is the one stored in the fee field. Continue is only enabled while feeUpToDate
        // is true, which ties that fee to the amount read here.
        viewModel.sendCrypto(
            walletId = selectedAccount.accountId,
            amount = youPay.moneyAmount,
            currency = selectedAccount.currency.code,
            address = sendTo.text,
            fee = fee.fee,
            destinationTag = destinationTagInput.text.toString(),
        )
    }
}
