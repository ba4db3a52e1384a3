/*
 * Shows the user's bank transfer details, with labels and fields chosen by the currency held in
 * the view model. The fragment hands the base class its view model and toolbar. initViews reads
 * the view model's user directly and fills the rows, so loadData has nothing to fetch.
 */
package com.landarix.nagapay.presentation.main.profile.bankTransfer

import androidx.appcompat.widget.Toolbar
import app.bankdetails.UserViewModel
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.FragmentBankTransferBinding
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.Currency
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.toolbar.ToolbarFragment
import app.ui.util.applySharedAxisXTransition
import app.ui.util.chunkedJoin

class BankTransferFragment : ToolbarFragment(R.layout.fragment_bank_transfer) {

    /**
     * Resolved lazily through Koin; initViews reads both currency and user from it.
     */
    private val viewModel by viewModel<UserViewModel>()
    val binding by viewBinding(FragmentBankTransferBinding::bind)

    init {
        applySharedAxisXTransition()
    }

    override fun createViewModel(): UserViewModel {
        return viewModel
    }

    override fun getToolbar(): Toolbar {
        // The title is set on every call, before the toolbar is returned.
        binding.toolbar.titleText.setText(R.string.bank_transfer_details)
        return binding.toolbar.toolbar as Toolbar
    }

    override fun initViews() {
        // EUR keeps the layout's own IBAN and BIC titles. Any currency that matches no branch
        // leaves every row as the layout defines it.
        if (viewModel.currency == Currency.EUR) {
            binding.name.text = viewModel.user.fullname
            binding.iban.text = viewModel.user.contisData.iban
            binding.bic.text = viewModel.user.contisData.bic
        } else if (viewModel.currency == Currency.GBP) {
            // GBP accounts show account number and sort code in the IBAN/BIC rows
            binding.name.text = viewModel.user.fullname
            binding.ibanTitle.text = getString(R.string.account_number)
            binding.iban.text = viewModel.user.contisData.accountNumber
            binding.bicTitle.text = getString(R.string.sort_code)
            // The sort code is passed through chunkedJoin with a size of 2 and a "-" separator
            // before it is shown.
            binding.bic.text = viewModel.user.contisData.sortCode.chunkedJoin(2, "-")
        } else if (viewModel.currency == Currency.NONE) {
            /* no-op */
        }
    }

    override fun loadData() {
        /* no-op */
    }
}
