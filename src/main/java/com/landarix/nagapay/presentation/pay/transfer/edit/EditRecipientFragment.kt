/*
 * Drives the screen for adding a new bank transfer recipient or editing one passed in navigation
 * args. initViews sets up tabs, input types, filters and formatters, and shows either the GBP
 * fields (sort code, account number) or the euro fields (IBAN, BIC) depending on the user. It then
 * fills the fields from an existing recipient, and onDataBound wires the text watchers and click
 * listeners. loadData attaches the three result observers in this package and listens for a picked
 * country returned through saved state. Every field change funnels into updateContinueButton,
 * which the observers also call.
 */
package com.landarix.nagapay.presentation.pay.transfer.edit

import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.navArgs
import app.toolbar.ToolbarFragment
import com.google.android.material.tabs.TabLayout
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.RecipientType
import com.landarix.nagapay.databinding.ItemPagerTabBinding
import app.recipient.edit.EditRecipientClickListener
import app.recipient.edit.EditRecipientFragmentArgs
import app.recipient.edit.EditRecipientViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.util.TextUtils2
import app.ui.util.addFilter
import app.ui.util.addTextWatcher
import app.ui.util.applySharedAxisXTransition
import app.ui.util.getSavedStateLiveData
import app.ui.util.getString as getString3
import app.ui.util.setGone
import app.ui.util.setSoftInputMode
import app.ui.util.setVisible
import app.ui.util.setVisibleOrGone
import app.ui.widgets.AlphanumericInputFilter
import app.ui.widgets.FormattingTextWatcher
import app.extensions.getCountry
import app.extensions.setCountry

class EditRecipientFragment: ToolbarFragment(R.layout.fragment_recipients_edit) {

    val binding by viewBinding(EditRecipientBinder)
    val viewModel by viewModel<EditRecipientViewModel>()
    val args by navArgs<EditRecipientFragmentArgs>()

    init {
        applySharedAxisXTransition()
    }

    /**
     * Switches the name field hint between individual and business: the tab at position 0 gives
     * the full-name hint, any other position the company-name hint. Both hintText and the inner
     * EditText hint are set so they stay in step.
     */
    val tabListener = object : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tabLayout: TabLayout.Tab) {
            val text = if (tabLayout.position == 0)
                R.string.recipient_full_name
            else
                R.string.recipient_company_name
            val hint = getString(text)
            binding.recipient.hintText = hint
            binding.recipient.editText.hint = hint
        }

        override fun onTabUnselected(tabLayout: TabLayout.Tab) = Unit
        override fun onTabReselected(tabLayout: TabLayout.Tab) = Unit
    }

    override fun createViewModel() = viewModel

    override fun initViews() {
        // Tabs are shown only when adding; an existing recipient's kind comes from isBusiness
        // further down.
        if (args.recipient == null) {
            with(binding.tabs) {
                setVisible()
                binding.tabsLine.setVisible()
                // The listener is attached before the tabs are added, so selecting the first tab
                // fires onTabSelected and sets the initial full-name hint.
                addOnTabSelectedListener(tabListener)
                newTab().apply {
                    val pagerTab = ItemPagerTabBinding.inflate(LayoutInflater.from(requireContext())).content.apply {
                        text = getString3(R.string.recipient_individual)
                    }
                    customView = pagerTab
                    // tabCount == 0 is true only for the first tab added, so the individual tab
                    // starts selected.
                    addTab(this, tabCount == 0)
                }
                newTab().apply {
                    val pagerTab = ItemPagerTabBinding.inflate(LayoutInflater.from(requireContext())).content.apply {
                        text = getString3(R.string.recipient_business)
                    }
                    customView = pagerTab
                    addTab(this, tabCount == 0)
                }
            }
        }

        // Panning keeps the focused field visible; onDestroyView restores resize mode.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        binding.continueButton.text = getString(
            if (args.recipient == null) R.string.recipient_add else R.string.save
        )

        binding.gbpLayout.setVisibleOrGone(!viewModel.isEuroUser())
        binding.euroLayout.setVisibleOrGone(viewModel.isEuroUser())

        binding.recipient.editText.apply {
            // Flags are OR'd into the existing inputType so the class set by the layout is kept.
            inputType = inputType or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        }
        binding.bic.editText.apply {
            inputType = inputType or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        }
        binding.iban.editText.apply {
            inputType = inputType or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        }
        binding.accountNumber.editText.apply {
            inputType = inputType or InputType.TYPE_CLASS_NUMBER
        }
        binding.sortCode.editText.apply {
            inputType = inputType or InputType.TYPE_CLASS_NUMBER
        }

        binding.bic.editText.addFilter(AlphanumericInputFilter(false))
        binding.accountNumber.editText.addFilter(AlphanumericInputFilter(false))

        binding.bic.editText.addFilter(InputFilter.LengthFilter(11))
        binding.iban.editText.addFilter(InputFilter.LengthFilter(32))
        binding.accountNumber.editText.addFilter(InputFilter.LengthFilter(8))
        // updateContinueButton requires 6 characters after TextUtils2.strip, so the 8-character
        // limit leaves room for the '-' separators passed to the formatter below, as in 12-34-56.
        binding.sortCode.editText.addFilter(InputFilter.LengthFilter(8))

        binding.iban.editText.addTextChangedListener(
            FormattingTextWatcher(
                binding.iban.editText,
                4,
                " "
            )
        )

        binding.sortCode.editText.addTextChangedListener(
            FormattingTextWatcher(
                binding.sortCode.editText,
                2,
                "-"
            )
        )

        // Euro users start with their nationality as the country; the IBAN field is prefilled with
        // that country's code, and the address field is shown only when isSepaCountry holds for
        // it.
        if (viewModel.isEuroUser()) {
            binding.country.setCountry(viewModel.userRepository.getUser().nationality)
            binding.iban.text = binding.country.getCountry().code
            binding.address.setVisibleOrGone(viewModel.isSepaCountry(binding.country.getCountry()))
        }

        // An existing recipient overrides the visibility chosen above with its own type. lineOne
        // and lineTwo hold the sort code and account number for GB, and the IBAN and BIC for EU,
        // so for an EU recipient the stored IBAN replaces the prefilled country code.
        args.recipient?.apply {
            when (type) {
                RecipientType.GB -> {
                    binding.gbpLayout.setVisible()
                    binding.euroLayout.setGone()
                    binding.sortCode.text = lineOne
                    binding.accountNumber.text = lineTwo
                }
                RecipientType.EU -> {
                    binding.gbpLayout.setGone()
                    binding.euroLayout.setVisible()
                    binding.iban.text = lineOne
                    binding.bic.text = lineTwo
                    binding.address.text = address
                }
                else -> Unit
            }
            // With tabs hidden when editing, the hint comes from isBusiness instead of the tab
            // listener.
            getString(if (isBusiness) R.string.recipient_company_name else R.string.recipient_full_name).apply {
                binding.recipient.hintText = this
                binding.recipient.editText.hint = this
            }
            binding.recipient.text = name
        }

        // Computes the initial enabled state once every field has been filled.
        updateContinueButton()
    }

    override fun onDataBound() {
        // Both buttons share EditRecipientClickListener; the second argument tells them apart.
        binding.country.setOnClickListener(EditRecipientClickListener(this, 0))
        binding.recipient.editText.addTextWatcher { updateContinueButton() }
        binding.iban.editText.addTextWatcher { updateContinueButton() }
        binding.bic.editText.addTextWatcher { updateContinueButton() }
        binding.accountNumber.editText.addTextWatcher { updateContinueButton() }
        binding.sortCode.editText.addTextWatcher { updateContinueButton() }
        binding.address.editText.addTextWatcher { updateContinueButton() }
        binding.continueButton.setOnClickListener(EditRecipientClickListener(this, 1))
    }

    override fun loadData() {
        // The fragment itself fills every ProgressFragment slot of the observers.
        viewModel.countriesLiveData.observe(
            viewLifecycleOwner,
            CountriesObserver(viewModel.countriesLiveData, this, this, this, false, this, this)
        )
        viewModel.recipientState.observe(
            viewLifecycleOwner,
            SaveResultObserver(viewModel.recipientState, this, this, this, true, this)
        )
        viewModel.saveState.observe(
            viewLifecycleOwner,
            UpdateResultObserver(viewModel.saveState, this, this, this, true, this, this)
        )

        // Receives the country id set by the picker screen; first throws if viewModel.countries
        // holds no country with that id. Picking a country resets the IBAN to its code, discarding
        // what was typed.
        getSavedStateLiveData<Int>("arg_picked_country_id")?.observe(
            viewLifecycleOwner
        ) { result ->
            binding.country.setCountry(viewModel.countries.first { it.countryId == result })
            binding.iban.text = binding.country.getCountry().code
            binding.address.setVisibleOrGone(viewModel.isSepaCountry(binding.country.getCountry()))

            updateContinueButton()
        }
    }

    override fun getToolbar(): Toolbar {
        // The title reads add or edit depending on whether a recipient was passed.
        binding.toolbar.apply {
            titleText.setText(
                if (args.recipient == null) R.string.recipient_add else R.string.recipient_edit
            )
            return toolbar
        }
    }

    // Euro users need a valid IBAN and BIC, other users a valid account number and sort code
    fun updateContinueButton() {
        with(binding) {
            // && binds tighter than ||, so each middle group means either its field checks pass or
            // the other user kind applies. Example: a non-euro user with a name set, account
            // number 12345678 and a sort code whose stripped length is 6 gets an enabled button if
            // the account field shows no error and, for a SEPA country, the address is not empty.
            // The IBAN and BIC group is satisfied by !isEuroUser().
            continueButton.isEnabled = recipient.text.isNotEmpty() &&
                    (((TextUtils2.strip(iban.text).length <= 32 &&
                            bic.text.length in 8..11 &&
                            !iban.showError && !bic.showError) || !viewModel.isEuroUser()) &&
                            (accountNumber.text.length == 8 &&
                                    TextUtils2.strip(sortCode.text).length == 6 &&
                                    !accountNumber.showError || viewModel.isEuroUser()) &&
                            (address.text.isNotEmpty() || !viewModel.isSepaCountry(country.getCountry())))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Restores the resize mode that initViews changed to pan, since the soft input mode
        // belongs to the window and outlives this view.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
