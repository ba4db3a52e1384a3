/*
 * Drives a bank-transfer screen for a recipient passed in through navigation arguments. It shows
 * the recipient's account lines and lets the user type an amount or tap one of four preset
 * amounts. The send button is enabled only while the amount sits within the top-up limits and the
 * loaded balance. initViews fills the static views, onDataBound wires the click and text
 * listeners, and loadData observes the view model's transfer events and balance. The window's soft
 * input mode is switched to pan for this screen and set back to resize when the view is destroyed.
 */
package com.landarix.nagapay.presentation.pay.transfer.sendTransfer

import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.navArgs
import app.toolbar.ToolbarFragment
import app.kyc.TopUpLimits
import app.extensions.formatMoney
import app.ui.util.addTextWatcher
import app.ui.util.applySharedAxisXTransition
import app.ui.util.getString
import app.ui.util.handleError
import app.ui.util.navigateSafely
import app.ui.util.setSoftInputMode
import app.ui.util.showKeyboard
import com.landarix.nagapay.R
import naga.api.Resource
import com.landarix.nagapay.databinding.FragmentSendTransferBinding
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.NagaTransactionType
import com.landarix.nagapay.presentation.entity.RecipientType
import org.koin.androidx.viewmodel.ext.android.viewModel
import transfer.NavigateToSuccessAction
import transfer.SendTransferFragmentArgs
import transfer.SendTransferViewModel
import java.math.BigDecimal
import transfer.sendBankTransfer
import app.pay.moneyAmount
import app.pay.currencyCodeValue

internal class SendTransferFragment : ToolbarFragment(R.layout.fragment_send_transfer) {

    private val navArgs by navArgs<SendTransferFragmentArgs>()

    private val binding by viewBinding(FragmentSendTransferBinding::bind)
    val viewModel by viewModel<SendTransferViewModel>()

    override fun createViewModel() = viewModel
    /**
     * Starts at zero, so until a balance Success arrives any amount above zero fails the balance
     * check in updateSendButton and sending stays disabled.
     */
    private var balance: BigDecimal = BigDecimal.ZERO
    /**
     * These values only feed the chip labels. The click handlers build their own BigDecimal
     * values, so a label and the amount it sets must be kept in step by hand.
     */
    private val amount50 = BigDecimal(50)
    private val amount100 = BigDecimal(100)
    private val amount500 = BigDecimal(500)
    private val amount1000 = BigDecimal(1000)

    init {
        applySharedAxisXTransition()
    }

    override fun getToolbar(): Toolbar = with(binding.toolbar) {
        titleText.setText(R.string.bank_transfer)
        toolbar
    }

    override fun initViews() {
        with(binding.youPay) {
            applyCurrency(viewModel.currency)
            currencyCodeValue = viewModel.currency.code
            // Limits are shown with no fraction digits, in the view model's currency.
            setBottomText(getString(
                R.string.add_money_top_up_limits_f,
                TopUpLimits.min.formatMoney(maxFractionDigits = 0, currency = viewModel.currency),
                TopUpLimits.max.formatMoney(maxFractionDigits = 0, currency = viewModel.currency),
            ))
            editText.hint = BigDecimal.ZERO.formatMoney(
                maxFractionDigits = 0,
                addSign = true,
                currency = viewModel.currency
            )
        }

        val recipient = navArgs.recipient
        binding.contactName.text = recipient.name
        // The when has a branch for each of EU and GB. An IBAN shorter than 8 characters is shown
        // whole, because takeLast returns the full string.
        binding.lineOne.text = when (recipient.type) {
            // Only the last 8 characters of the IBAN are shown
            RecipientType.EU -> "${binding.getString(R.string.iban)}: ...${recipient.lineOne.takeLast(8)}"
            RecipientType.GB -> "${binding.getString(R.string.sort_code)}: ${recipient.lineOne}"
        }
        binding.lineTwo.text = when (recipient.type) {
            RecipientType.EU -> "${binding.getString(R.string.bic_swift)}: ${recipient.lineTwo}"
            RecipientType.GB -> "${binding.getString(R.string.account_number)}: ${recipient.lineTwo}"
        }

        binding.templateAmount1.text = amount50.formatMoney(maxFractionDigits = 0, currency = viewModel.currency)
        binding.templateAmount2.text = amount100.formatMoney(maxFractionDigits = 0, currency = viewModel.currency)
        binding.templateAmount3.text = amount500.formatMoney(maxFractionDigits = 0, currency = viewModel.currency)
        binding.templateAmount4.text = amount1000.formatMoney(maxFractionDigits = 0, currency = viewModel.currency)

        binding.reference.text = getString(R.string.bank_transfer_reference_default_text)
        binding.reference.fieldHeightInDp = 40
        binding.reference.updateSymbolsCounter(enabled = true, count = 50)
        // Runs once before any typing, so the button label and its disabled state already match
        // the empty field.
        updateSendButton()

        // Pan keeps the layout size fixed while the keyboard is open. onDestroyView switches it
        // back to resize.
        setSoftInputMode(SOFT_INPUT_ADJUST_PAN)
    }

    override fun onDataBound() {
        binding.continueButton.setOnClickListener {
            // Split the recipient's full name into first and second name
            val recipientName = binding.contactName.text.toString()
            // For "John Paul Smith" this gives "JOHN" and "PAUL SMITH". For a single word such as
            // "Cher" it gives "CHER" and an empty second name, because the fallback passed to
            // substringAfter is "".
            val firstName =
                recipientName.substringBefore(" ").uppercase()
            val secondName =
                recipientName.substringAfter(" ", "").uppercase()
            // Passes the raw lineOne and lineTwo from the arguments, not the labelled, shortened
            // text shown on screen.
            viewModel.sendBankTransfer(
                amount = binding.youPay.moneyAmount,
                firstName = firstName,
                secondName = secondName,
                iban = navArgs.recipient.lineOne,
                bicSwift = navArgs.recipient.lineTwo,
                label = binding.reference.editText.text.toString()
            )
        }

        // Checks the amount again after every edit, so the label, colour and enabled state follow
        // the field.
        binding.youPay.editText.addTextWatcher {
            updateSendButton()
        }
        binding.templateAmount1.setOnClickListener {
            binding.youPay.setMoneyAmount(BigDecimal(50))
        }

        binding.templateAmount2.setOnClickListener {
            binding.youPay.setMoneyAmount(BigDecimal(100))
        }

        binding.templateAmount3.setOnClickListener {
            binding.youPay.setMoneyAmount(BigDecimal(500))
        }

        binding.templateAmount4.setOnClickListener {
            binding.youPay.setMoneyAmount(BigDecimal(1000))
        }
    }

    override fun loadData() {
        // On Success, the amount is read from the field at that moment and formatted with exactly
        // two decimals and a sign for the success screen.
        viewModel.events.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Success -> {
                    dismissProgress()
                    navigateSafely(
                        NavigateToSuccessAction(
                            NagaTransactionType.BankTransferTransactionType(
                                binding.youPay.moneyAmount.formatMoney(
                                    minFractionDigits = 2,
                                    maxFractionDigits = 2,
                                    addSign = true,
                                    currency = viewModel.currency
                                ),
                                navArgs.recipient.name
                            )
                        )
                    )
                }

                is Resource.Error -> {
                    dismissProgress()
                    handleError(resource.error)
                }

                is Resource.Loading -> {
                    // This observer passes true to setLoading, while the balance observer below
                    // passes false.
                    setLoading(true)
                }
            }
        }

        viewModel.balance.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Success -> {
                    dismissProgress()
                    // Stored for the balance check in updateSendButton. The button state is not
                    // recomputed here; that happens on the next text change.
                    balance = resource.data
                    binding.youPay.setBalance(balance, viewModel.currency)
                    // The keyboard opens only once a balance has been loaded.
                    showKeyboard(binding.youPay.editText)
                }

                is Resource.Error -> {
                    dismissProgress()
                    handleError(resource.error)
                }

                is Resource.Loading -> {
                    setLoading(false)
                }
            }
        }
    }

    private fun updateSendButton() {
        // The label uses the sanitized typed amount plus the currency code, not the formatted
        // money string.
        binding.continueButton.text = getString(
            R.string.send_money_send_f,
            binding.youPay.getSanitizedAmount(), viewModel.currency.code
        )
        // An amount fails if it is below the minimum, above the maximum or above the balance. For
        // example, with a balance of 200, an amount of 500 fails the third check even when it lies
        // inside the limits, which disables the button and marks the text.
        val hasErrors = binding.youPay.moneyAmount < TopUpLimits.min ||
                binding.youPay.moneyAmount > TopUpLimits.max ||
                binding.youPay.moneyAmount > balance

        binding.youPay.updateTextColor(hasErrors, false)
        binding.continueButton.isEnabled = !hasErrors
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Called after super so the window goes back to resize mode for the screens that follow.
        setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
    }
}
