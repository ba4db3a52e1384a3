/*
 * Shows a user's bank details in a bottom sheet, with the fields chosen by the currency held in
 * UserViewModel. setupViews writes the full name into the beneficiary label, then IBAN and BIC for
 * EUR, or account number and sort code for GBP, into the same two label pairs. setupListeners
 * gives each of five views its own BankDetailsClickListener, bound to this dialog and given a
 * distinct integer.
 */
package com.landarix.nagapay.presentation.main.home.topUp.paymentMethod.bankDetails

import app.bankdetails.BankDetailsClickListener
import app.bankdetails.UserViewModel
import app.bottomsheet.BaseBottomSheetFragment
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.DialogBankDetailsBinding
import com.landarix.nagapay.presentation.entity.Currency
import org.koin.androidx.viewmodel.ext.android.viewModel

class BankDetailsDialog : BaseBottomSheetFragment() {

    /**
     * NONE mode skips synchronization, so the binding is inflated from the fragment's
     * layoutInflater on first access and is meant for single-threaded use.
     */
    override val binding by lazy(LazyThreadSafetyMode.NONE) {
        DialogBankDetailsBinding.inflate(layoutInflater)
    }

    val viewModel: UserViewModel by viewModel()

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override val isFitToContent: Boolean = false

    override fun setupViews() {
        when (viewModel.currency) {
            Currency.EUR -> {
                binding.beneficiaryLabel.text = viewModel.user.fullname
                binding.ibanLabel.text = viewModel.user.contisData.iban
                binding.bicLabel.text = viewModel.user.contisData.bic
            }
            // GBP reuses the IBAN and BIC views, so their titles are overwritten here, while the
            // EUR branch keeps the titles from the layout.
            Currency.GBP -> {
                binding.beneficiaryLabel.text = viewModel.user.fullname
                binding.ibanTitle.text = getString(R.string.account_number)
                binding.ibanLabel.text = viewModel.user.contisData.accountNumber
                binding.bicTitle.text = getString(R.string.sort_code)
                binding.bicLabel.text = viewModel.user.contisData.sortCode
            }
            // Nothing is written for NONE, so every label keeps its layout text.
            Currency.NONE -> {
            }
        }
    }

    // The second argument selects which action the listener performs.
    override fun setupListeners() {
        // The values 0 to 4 each go to exactly one view; DEFAULT_FLAG names only the 0.
        binding.close.setOnClickListener(
            BankDetailsClickListener(
                this,
                DEFAULT_FLAG
            )
        )
        binding.shareButton.setOnClickListener(
            BankDetailsClickListener(
                this,
                1
            )
        )
        binding.beneficiaryCopy.setOnClickListener(
            BankDetailsClickListener(
                this,
                2
            )
        )
        binding.ibanCopy.setOnClickListener(
            BankDetailsClickListener(
                this,
                3
            )
        )
        binding.bicCopy.setOnClickListener(
            BankDetailsClickListener(
                this,
                4
            )
        )
    }
}
