/*
 * Lets the user pick a top-up payment method. Fixed method rows get click listeners that carry
 * numeric codes, and the e-wallet section is hidden at setup. initViews starts loading trading
 * accounts into viewModel.caltaNex. The observer registered in loadData renders that state: it
 * inflates up to three account rows, shows a show-all link when there are more than three, and
 * then runs a fade transition with HideSkeletonAction. sendPickResult posts a true result to the
 * previous back stack entry and finishes the activity when no back stack remains.
 */
package com.landarix.nagapay.presentation.main.home.topUp.paymentMethod

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBindings
import app.country.callback.ItemClickListener
import com.google.android.material.textview.MaterialTextView
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.TradingAccount
import com.landarix.nagapay.databinding.FragmentPaymentMethodBinding
import app.ui.util.applySharedAxisXTransition
import app.ui.util.finishActivityIfNoBackStack
import app.ui.util.handleError
import app.ui.util.setGone
import app.ui.util.setPreviousBackStackResult
import app.ui.util.setVisibleOrGone
import naga.api.Resource
import app.ui.util.DisplayUnits
import org.koin.androidx.viewmodel.ext.android.viewModel
import paymentmethod.HideSkeletonAction
import paymentmethod.loadTradingMethods
import paymentmethod.PaymentMethodClickListener
import paymentmethod.PaymentMethodViewModel
import app.toolbar.ToolbarFragment
import com.google.android.material.transition.MaterialFadeThrough
import app.extensions.beginTransition as beginDelayedTransition
import app.ui.widgets.CurrencyTextFormatter

class PaymentMethodFragment : ToolbarFragment(R.layout.fragment_payment_method) {

    init {
        applySharedAxisXTransition()
    }

    private val viewModel: PaymentMethodViewModel by viewModel()

    val binding by viewBinding(FragmentPaymentMethodBinding::bind)

    override fun createViewModel() = viewModel

    override fun onDataBound() {
        // Each row passes this fragment and a fixed code to PaymentMethodClickListener. The codes
        // do not follow screen order, so editing one changes the value that listener gets for that
        // row.
        binding.bankTransfer.setOnClickListener(PaymentMethodClickListener(this, 2))
        binding.creditCard.setOnClickListener(PaymentMethodClickListener(this, 0))
        binding.salary.setOnClickListener(PaymentMethodClickListener(this, 1))
        binding.neteller.setOnClickListener(PaymentMethodClickListener(this, 3))
        binding.skrill.setOnClickListener(PaymentMethodClickListener(this, 4))
        binding.giropay.setOnClickListener(PaymentMethodClickListener(this, 5))
        binding.trustly.setOnClickListener(PaymentMethodClickListener(this, 6))
    }

    override fun initViews() {
        // The e-wallet title, description and all four e-wallet rows start hidden, and nothing in
        // this fragment shows them again.
        binding.eWalletsTitle.setGone()
        binding.eWalletsDescription.setGone()
        binding.neteller.setGone()
        binding.skrill.setGone()
        binding.giropay.setGone()
        binding.trustly.setGone()

        // For GBP the bank transfer row shows the SEPA title and description. Any other currency
        // value gets the bank transfer texts.
        binding.bankTransferTitle.setText(
            if (viewModel.currency == Currency.GBP) R.string.payment_method_sepa_transfer
            else R.string.payment_method_bank_transfer
        )
        binding.bankTransferDescription.setText(
            if (viewModel.currency == Currency.GBP) R.string.payment_method_sepa_transfer_description
            else R.string.payment_method_bank_transfer_description
        )

        // Results arrive through the caltaNex observer registered in loadData.
        viewModel.execute(viewModel.caltaNex, block = { viewModel.loadTradingMethods() })
    }

    override fun loadData() {
        val liveData = viewModel.caltaNex
        // The emitted value is ignored and liveData.value is re-read, so the latest state is
        // rendered. A null state does nothing.
        liveData.observe(viewLifecycleOwner, { _ ->
            when (val currentState = liveData.value) {
                is Resource.Loading -> setLoading(false)
                null -> Unit
                is Resource.Error -> {
                    dismissProgress()
                    handleError(currentState.exception)
                }
                is Resource.Success -> {
                    val data = currentState.data
                    dismissProgress()
                    // Old rows are cleared first, so a repeated Success replaces the accounts
                    // instead of adding duplicates.
                    binding.caltaNexContainer.removeAllViews()
                    binding.caltaNexTitle.setVisibleOrGone(data.isNotEmpty())
                    binding.caltaNexDescription.setVisibleOrGone(data.isNotEmpty())
                    // With 5 accounts, the title and description show, 3 rows are added, and
                    // show-all is visible. With 3 accounts, show-all is gone. With 0 accounts, the
                    // title, description and show-all are all gone and no rows are added.
                    binding.caltaNexShowAll.setVisibleOrGone(data.size > 3)
                    data.take(3).forEach { tradingAccount ->
                        addTradingAccountView(tradingAccount)
                    }
                    // The listener gets the full list, not only the three shown. It is set even
                    // when the link is hidden.
                    binding.caltaNexShowAll.setOnClickListener(ItemClickListener(this, data))

                    beginDelayedTransition(
                        binding.container,
                        MaterialFadeThrough().apply {
                            // Clearing the secondary animator removes the scale part of the
                            // fade-through, so the content only fades over 500 ms.
                            secondaryAnimatorProvider = null
                            setDuration(500L)
                        },
                        HideSkeletonAction(this)
                    )
                }
            }
        })
    }

    /**
     * The title is set before the inner toolbar is returned. The cast throws if that view is not a
     * Toolbar.
     */
    override fun getToolbar() = binding.toolbar.apply {
        titleText.setText(R.string.payment_method_title)
    }.toolbar as Toolbar

    fun sendPickResult() {
        // The key must match the one the previous entry reads for this result.
        setPreviousBackStackResult("request_pick_payment_method_e_wallets", true)
        finishActivityIfNoBackStack()
    }

    fun addTradingAccountView(account: TradingAccount) {
        val layoutInflater = LayoutInflater.from(binding.caltaNexContainer.context)
        // The row is inflated against the container without attaching, so it gets layout params of
        // the container's type. It is added only at the end of this method.
        val accountView = layoutInflater.inflate(R.layout.view_payment_method_trading, binding.caltaNexContainer, false)

        // Looks up a required child of the inflated row and fails when it is missing
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(accountView, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(accountView.resources.getResourceName(id)))

        val methodBalance = requireChild<MaterialTextView>(R.id.methodBalance)
        val methodIcon = requireChild<AppCompatImageView>(R.id.methodIcon)
        val methodName = requireChild<MaterialTextView>(R.id.methodName)
        val methodNumber = requireChild<MaterialTextView>(R.id.methodNumber)
        // This cast assumes the row layout's root is a ConstraintLayout and throws otherwise.
        val root = accountView as ConstraintLayout

        root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = DisplayUnits.dpToPx(requireActivity(), 6)
            bottomMargin = DisplayUnits.dpToPx(requireActivity(), 6)
        }

        methodName.setText(account.customName)
        methodNumber.setText(account.login)
        methodIcon.setImageResource(account.currency.icon)
        // All formatting options are set before display(), so the first render already uses them.
        CurrencyTextFormatter(methodBalance).apply {
            setValue(account.balance)
            setCurrency(account.currency)
            shrinkDecimals = true
            spaceBeforeSymbol = true
            minDigits = 2
            display()
        }

        // Tapping a row passes only that account to ItemClickListener, unlike show-all, which
        // passes the whole list.
        root.setOnClickListener(ItemClickListener(this, account))
        binding.caltaNexContainer.addView(accountView)
    }
}
