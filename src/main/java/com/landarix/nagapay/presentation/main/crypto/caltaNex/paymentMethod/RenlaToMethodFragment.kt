/*
 * Shows three payment-method options for the view model's currency and opens a web top-up page
 * once a URL arrives. Views are bound from the layout through a private factory object. initViews
 * sets the currency icon, onDataBound attaches one RenlaToClickListener per option, and loadData
 * observes resultLiveData. Loading shows progress. An error dismisses progress and is handled. A
 * success carrying a URL navigates to the web top-up.
 */
package com.landarix.nagapay.presentation.main.crypto.caltaNex.paymentMethod

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.landarix.nagapay.R
import naga.api.Resource
import com.landarix.nagapay.databinding.FragmentTradingPaymentMethodBinding
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.pay.PayBaseNavigation
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.toolbar.ToolbarFragment
import app.renlato.RenlaToClickListener
import app.renlato.RenlaToMethodViewModel
import app.ui.util.applySharedAxisXTransition
import app.ui.util.handleError
import app.ui.util.setNavigation

internal class RenlaToMethodFragment :
    ToolbarFragment(R.layout.fragment_trading_payment_method) {

    val viewModel by viewModel<RenlaToMethodViewModel>()
    val binding by viewBinding(PaymentMethodBindingFactory)
    override fun createViewModel() = viewModel

    init {
        applySharedAxisXTransition()
    }

    override fun initViews() {
        binding.payAccountIcon.setImageResource(viewModel.currency.icon)
    }

    override fun onDataBound() {
        // All three rows share one listener type and are told apart only by the index passed with
        // it, here 0, 1 and 2.
        binding.payAccount.setOnClickListener(RenlaToClickListener(this, 0))
        binding.otherCards.setOnClickListener(RenlaToClickListener(this, 1))
        binding.otherMethod.setOnClickListener(RenlaToClickListener(this, 2))
    }

    override fun loadData() {
        // Opens the web top-up once the trading top-up URL has been loaded
        viewModel.resultLiveData.observe(viewLifecycleOwner) { result ->
            when {
                // Each branch reads resultLiveData.value instead of the observed result, so it
                // acts on whatever value the live data holds when the observer runs.
                viewModel.resultLiveData.value is Resource.Loading -> {
                    setLoading(true)
                }
                viewModel.resultLiveData.value is Resource.Error -> {
                    val exception = (viewModel.resultLiveData.value as Resource.Error).exception
                    dismissProgress()
                    handleError(exception)
                }
                viewModel.resultLiveData.value is Resource.Success -> {
                    val url = (viewModel.resultLiveData.value as Resource.Success).data
                    dismissProgress()
                    // The loaded URL is handed unchanged to the web top-up navigation target.
                    setNavigation(PayBaseNavigation.WebTopUpTradingNavigation(url))

                }
            }
        }
    }

    override fun getToolbar(): Toolbar =
        binding.toolbar.apply {
            // Sets the title on the bound toolbar view, then returns its inner Toolbar to the base
            // class.
            titleText.setText(R.string.trading_payment_method)
        }.toolbar

    companion object {
        /** The delegated properties of this screen, as the decompiled click listener reads them. */
        @JvmField
        val bindingProperties: Array<app.mapping.DelegatedProperty<*>> = emptyArray()
    }

    /**
     * Given to viewBinding so that the binding is produced by calling bind on the view it
     * receives.
     */
    private object PaymentMethodBindingFactory: (View) -> FragmentTradingPaymentMethodBinding {
        override fun invoke(v: View) = FragmentTradingPaymentMethodBinding.bind(v)
    }
}
