/*
 * Shows the user's personal details on a toolbar screen by observing the UserViewModel's user and
 * filling in the name, birth date, nationality, phone and email. The phone number is parsed with
 * libphonenumber using the address country code and shown in international format. The name, phone
 * and email get long-click listeners indexed 0, 1 and 2. The contact text is set from an HTML
 * string and wired to SupportClickListener.PERSONAL_HELP.
 */
package com.landarix.nagapay.presentation.main.profile.personalInfo

import androidx.appcompat.widget.Toolbar
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.FragmentProfilePersonalInfoBinding
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.User
import app.extensions.formatDate
import app.extensions.setHtmlText
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.profile.longclick.PersonalInfoLongClickListener
import app.profile.longclick.UserViewModel
import app.toolbar.ToolbarFragment
import app.mapping.DelegatedProperty
import support.SupportClickListener
import app.ui.util.applySharedAxisXTransition

internal class PersonalInformationFragment :
    ToolbarFragment(R.layout.fragment_profile_personal_info) {

    val binding: FragmentProfilePersonalInfoBinding by viewBinding(FragmentProfilePersonalInfoBinding::bind)

    val viewModel: UserViewModel by viewModel()

    override fun getToolbar(): Toolbar =
        binding.toolbar.apply {
            titleText.setText(R.string.personal_information)
        }.toolbar

    override fun createViewModel(): UserViewModel = viewModel

    override fun loadData() {
        // The ?. call skips observing entirely when user is null, so the fields keep their layout
        // values. Tying the observer to viewLifecycleOwner stops updates once the view is
        // destroyed.
        viewModel.user?.observe(viewLifecycleOwner) { user: User ->
            binding.name.text = user.fullname
            // The pattern gives a two-digit day and month and a four-digit year, separated by
            // dots.
            binding.birth.text = user.birthDate.formatDate("dd.MM.yyyy")
            binding.nationality.text = user.address.country.name
            val phoneNumber = user.phoneNumber
            val countryCode = user.address.countryCode

            // Shows the raw number when it can't be parsed or formatted
            try {
                val phoneUtil = PhoneNumberUtil.createInstance(requireContext())
                // The stored number has a plus sign added in front, so libphonenumber reads it as
                // international. In that case countryCode is used as the default region only when
                // no country calling code can be taken from the digits.
                val number = phoneUtil.parse("+$phoneNumber", countryCode)
                binding.phone.text =
                    phoneUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
            } catch (e: Exception) {
                binding.phone.text = phoneNumber
            }

            binding.email.text = user.email
        }
    }

    override fun initViews() {
        binding.contactSupportButton.setHtmlText(R.string.personal_information_contact)
    }

    override fun onDataBound() {
        binding.contactSupportButton.setOnClickListener(SupportClickListener.PERSONAL_HELP)
        binding.name.setOnLongClickListener(PersonalInfoLongClickListener(this, 0))
        binding.phone.setOnLongClickListener(PersonalInfoLongClickListener(this, 1))
        binding.email.setOnLongClickListener(PersonalInfoLongClickListener(this, 2))
    }

    init {
        applySharedAxisXTransition()
    }

    companion object {
        /** The delegated properties of this screen, as the decompiled long-click listener reads them. */
        @JvmField
        val bindingProperties: Array<DelegatedProperty<*>> = emptyArray()
    }
}
