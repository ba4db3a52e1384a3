/*
 * Shows a payment confirmation screen for a transaction passed in through navigation arguments,
 * with its merchant, its amount and a pay label built from the same amount and currency. Two
 * view-model LiveData streams drive the rest of the screen. cardState fills in the card's balance
 * and number or reports an error. authorizeState shows progress during authorization and, on
 * success, calls finishActivityIfNoBackStack. The dark status bar set in initViews is undone in
 * onDestroyView, so the two calls must stay paired.
 */
package com.landarix.nagapay.presentation.main.home.paymentSecure

import androidx.activity.addCallback
import androidx.navigation.fragment.navArgs
import app.ui.progress.ProgressFragment
import com.landarix.nagapay.R
import naga.api.Resource
import com.landarix.nagapay.data.net.RetrofitException
import com.landarix.nagapay.databinding.Fragment3dsBinding
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.NoCardBelongException
import dialog.AlertDialogWrapper
import app.ui.util.finishActivityIfNoBackStack
import app.ui.util.handleError
import app.ui.util.hideBottomMenu
import app.ui.util.setDarkStatusBar
import app.ui.util.setLightStatusBar
import app.extensions.formatAmount
import org.jetbrains.anko.alert
import org.koin.androidx.viewmodel.ext.android.viewModel
import home.secure.listeners.PaymentSecureClickListener
import home.secure.listeners.PaymentSecureFragmentArgs
import home.secure.listeners.PaymentSecureViewModel
import app.ui.widgets.CurrencyTextFormatter

class PaymentSecureFragment : ProgressFragment(R.layout.fragment_3ds) {

    /**
     * Navigation arguments holding paymentSecure, whose merchant, txAmount and txCurrency feed
     * every label set in initViews.
     */
    private val args by navArgs<PaymentSecureFragmentArgs>()
    private val binding by viewBinding(Fragment3dsBinding::bind)

    val progressViewModel: PaymentSecureViewModel by viewModel()

    override fun createViewModel() = progressViewModel

    override fun initViews() {
        hideBottomMenu()
        setDarkStatusBar()

        binding.merchant.text = args.paymentSecure.merchant
        binding.pay.text = getString(R.string.payment_secure_pay, args.paymentSecure.txAmount.formatAmount(
            currency = args.paymentSecure.txCurrency))

        // The formatter writes the amount into binding.amount with a shrunken currency symbol.
        // display() runs only after the value and currency are set.
        val formatter = CurrencyTextFormatter(binding.amount).apply {
            setValue(args.paymentSecure.txAmount)
            setCurrency(args.paymentSecure.txCurrency)
            shrinkSymbol = true
        }
        formatter.display()
    }

    override fun onDataBound() {
        // Pay and cancel use the same listener class, told apart only by the second argument, 0 or
        // 1.
        binding.pay.setOnClickListener(PaymentSecureClickListener(this, 0))
        binding.cancel.setOnClickListener(PaymentSecureClickListener(this, 1))

        // Back presses are swallowed while this screen is shown
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {}
    }

    override fun loadData() {
        progressViewModel.cardState.observe(viewLifecycleOwner) {
            // The observer ignores the emitted parameter and reads the current value instead, and
            // a null value does nothing.
            when (val state = progressViewModel.cardState.value) {
                is Resource.Loading -> {
                    setLoading(false)
                }
                null -> Unit
                is Resource.Error -> {
                    dismissProgress()
                    val exception = state.exception
                    // Only a NoCardBelongException wrapped as the cause of an unexpected Retrofit
                    // error gets this dialog, whose OK button calls finishActivityIfNoBackStack.
                    // Every other error goes to the shared handleError.
                    if (exception is RetrofitException.UnexpectedRetrofitException
                        && exception.cause is NoCardBelongException) {
                        (requireActivity().alert(R.string._2906, null) {
                            positiveButton(R.string.ok) { finishActivityIfNoBackStack() }
                        }).show()
                    } else {
                        handleError(exception)
                    }
                }
                is Resource.Success -> {
                    dismissProgress()
                    val card = state.data
                    // The balance is formatted in the view model's currency, not the
                    // transaction's, and may show zero fraction digits.
                    binding.balance.text = getString(R.string.payment_secure_current_balance,
                        card.balance.formatAmount(minFractionDigits = 0, currency = progressViewModel.currency))
                    binding.cardNumber.text = card.ibscuredNumber
                }
            }
        }

        progressViewModel.authorizeState.observe(viewLifecycleOwner) {
            when (val state = progressViewModel.authorizeState.value) {
                is Resource.Loading -> setLoading(true)
                null -> Unit
                is Resource.Error -> {
                    dismissProgress()
                    handleError(state.exception)
                }
                is Resource.Success -> {
                    dismissProgress()
                    finishActivityIfNoBackStack()
                }
            }
        }
    }

    /**
     * Restores the light status bar after the dark one set in initViews.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        setLightStatusBar()
    }
}
