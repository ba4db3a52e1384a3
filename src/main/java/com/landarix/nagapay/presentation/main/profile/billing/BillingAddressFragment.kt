/*
 * Shows the user's billing address and reacts to the results of address updates. initViews formats
 * the contact button text, and onDataBound attaches its support click listener. loadData registers
 * two observers tied to viewLifecycleOwner, so they stop when the view is destroyed. One observer
 * fills the address fields from the user LiveData. The other turns update results into progress
 * dismissal, error handling or a new country text.
 */
package com.landarix.nagapay.presentation.main.profile.billing

import androidx.appcompat.widget.Toolbar
import billingaddress.BillingAddressViewModel
import com.landarix.nagapay.R
import naga.api.Resource
import com.landarix.nagapay.databinding.FragmentProfileBillingAddressBinding
import com.landarix.nagapay.presentation.base.viewBinding
import app.extensions.setHtmlText
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.support.IntercomClickListener
import app.toolbar.ToolbarFragment
import app.ui.util.applySharedAxisXTransition
import app.ui.util.handleError

class BillingAddressFragment : ToolbarFragment(R.layout.fragment_profile_billing_address) {

    private val viewModel by viewModel<BillingAddressViewModel>()
    val binding by viewBinding(FragmentProfileBillingAddressBinding::bind)

    init {
        applySharedAxisXTransition()
    }

    override fun createViewModel(): BillingAddressViewModel {
        return viewModel
    }

    override fun getToolbar(): Toolbar {
        binding.toolbar.titleText.setText(R.string.billing_address)
        return binding.toolbar.toolbar as Toolbar
    }

    override fun initViews() {
        binding.contactSupportButton.setHtmlText(R.string.billing_address_contact)
    }

    override fun onDataBound() {
        binding.contactSupportButton.setOnClickListener(IntercomClickListener.BILLING_ADDRESS)
    }

    override fun loadData() {
        // The user LiveData is nullable. When it is null, no observer is registered and the fields
        // keep their layout text.
        viewModel.user?.observe(viewLifecycleOwner) {
            binding.country.text = it.address.countryCode
            binding.city.text = it.address.city

            // streetTwo is added on its own line only when it is non-empty. For example, "1 Main
            // St" and "Flat 2" become two lines, while an empty streetTwo leaves only "1 Main St".
            val address = StringBuilder(it.address.streetOne).apply {
                if (it.address.streetTwo.isNotEmpty()) {
                    appendLine().append(it.address.streetTwo)
                }
            }
            binding.address.text = address
            binding.postcode.text = it.address.zip
        }

        val result = viewModel.updateResult
        result.observe(viewLifecycleOwner) {
            when (result.value) {
                is Resource.Loading -> setLoading(false)
                is Resource.Error -> {
                    // Both Error and Success dismiss the progress before showing their outcome.
                    dismissProgress()
                    handleError((result.value as Resource.Error<*>).exception)
                }
                is Resource.Success -> {
                    dismissProgress()
                    // On Success, the returned string replaces the country text.
                    binding.country.text = (result.value as Resource.Success<String>).data
                }
                // A null value, before any result is posted, is ignored.
                null -> Unit
            }
        }
    }
}
