/*
 * Builds a payroll email text from the user's full name and bank details, and lets it be shared or
 * copied. initViews reads everything through createViewModel, fills the topic, body and footer,
 * then colours three labels inside the body. EUR selects IBAN and BIC, and any other currency
 * selects account number and sort code. onDataBound attaches a PayrollEmailClickListener to each
 * of two buttons, each with its own integer, and loadData does nothing.
 */
package com.landarix.nagapay.presentation.main.home.topUp.paymentMethod.payrollEmail

import androidx.appcompat.widget.Toolbar
import app.extensions.highlightText
import app.toolbar.ToolbarFragment
import app.ui.util.applySharedAxisXTransition
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.FragmentPayrollEmailBinding
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.Currency
import currency.PayrollEmailClickListener
import currency.UserCurrencyViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PayrollEmailFragment :
    ToolbarFragment(R.layout.fragment_payroll_email) {

    val binding by viewBinding(FragmentPayrollEmailBinding::bind)

    private val viewModel: UserCurrencyViewModel by viewModel()

    /**
     * The transition is set in init, so it is configured at construction, before the fragment can
     * be shown.
     */
    init {
        applySharedAxisXTransition()
    }

    override fun initViews() {
        binding.topic.text = getString(R.string.payroll_email_topic, createViewModel().user.fullname)

        // The format arguments go name, first label, first value, second label, second value. For
        // GBP or NONE this gives account number with accountNumber, then sort code with sortCode.
        binding.body.text = getString(
            R.string.payroll_email_body,
            createViewModel().user.fullname,
            getString(if ((createViewModel().currency == Currency.EUR)) R.string.iban else R.string.account_number),

            if (createViewModel().currency == Currency.EUR) {
                createViewModel().user.contisData.iban
            } else {
                createViewModel().user.contisData.accountNumber
            },
            getString(if ((createViewModel().currency == Currency.EUR)) R.string.bic else R.string.sort_code),

            if (createViewModel().currency == Currency.EUR) {
                createViewModel().user.contisData.bic
            } else {
                createViewModel().user.contisData.sortCode
            }
        )

        binding.footer.text =
            getString(R.string.payroll_email_footer, createViewModel().user.fullname)

        // Each highlight string comes from the same resources that were inserted into the body. A
        // change to the currency choice above must be repeated here, or the highlights and the
        // body will use different strings.
        binding.body.highlightText(
            getString(R.string.payroll_email_beneficiary),
            R.color.dark_blue_grey
        )

        binding.body.highlightText(
            getString(
                if (createViewModel().currency == Currency.EUR) {
                    R.string.iban
                } else {
                    R.string.account_number
                }
            ), R.color.dark_blue_grey
        )

        // The inverted test still picks bic for EUR and sort_code otherwise, which matches the
        // body.
        binding.body.highlightText(
            getString(if (createViewModel().currency != Currency.EUR) R.string.sort_code else R.string.bic),
            R.color.dark_blue_grey
        )
    }

    override fun onDataBound() {
        binding.shareEmail.setOnClickListener(PayrollEmailClickListener(this, 0))

        binding.copy.setOnClickListener(
            PayrollEmailClickListener(
                this,
                1
            )
        )
    }

    override fun getToolbar(): Toolbar {
        val toolbarBinding = binding.toolbar
        toolbarBinding.titleText.setText(R.string.payroll_email_title)
        return toolbarBinding.toolbar
    }

    /**
     * by viewModel() resolves lazily, so every call returns the same instance.
     */
    override fun createViewModel() = viewModel

    override fun loadData() {
    }
}
