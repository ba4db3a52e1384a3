/*
 * Collects a registered postal address during registration. The form is prefilled from the view
 * model's registration data, can be filled from a location lookup once fine-location permission is
 * granted, and its country can be replaced by a country id returned through saved state. Every
 * edit, prefill or lookup result reruns validateInput, which checks the zip against a per-country
 * regex and turns the continue button on or off. Lookup results arrive through addressState in
 * ResourceObserver, which fills the fields, opens a dialog for an unusable country, or shows an
 * error.
 */
package com.landarix.nagapay.presentation.auth.registeredAddress

import android.text.InputFilter
import android.text.InputType
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.ui.navigation.ScreenClickListener
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.RegistrationAddress
import common.ZipPatterns
import com.landarix.nagapay.databinding.FragmentRegisteredAddressBinding
import app.ui.util.addFilter
import app.ui.util.addTextWatcher
import app.ui.util.applySharedAxisXTransition
import app.ui.util.getSavedStateLiveData
import app.ui.util.handleError
import app.ui.util.isPermissionGranted
import app.ui.util.navigateSafely
import app.ui.util.setOnDoneAction
import app.ui.util.setSoftInputMode
import app.ui.util.showErrorResource
import naga.api.Resource
import navigation.registration.NavigateToSytaVoDialogDirections
import navigation.registration.RegisteredAddressViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.progress.ProgressFragment
import app.toolbar.ToolbarFragment
import app.extensions.setHtmlText
import java.util.regex.Pattern

class RegisteredAddressFragment : ToolbarFragment(R.layout.fragment_registered_address) {

    val binding by viewBinding(FragmentRegisteredAddressBinding::bind)

    private val viewModel: RegisteredAddressViewModel by viewModel<RegisteredAddressViewModel>()

    /**
     * This is a field initializer because the Activity Result API needs registration before the
     * fragment is created. A denied request does nothing, so the fields keep their current text.
     */
    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { isGranted ->
            if (isGranted) {
                viewModel.loadRegisteredAddress()
            }
        }

    init {
        applySharedAxisXTransition()
    }

    override fun initViews() {
        // The user cannot edit the country field; only the picked-country result or a lookup
        // changes it.
        binding.addressCountry.isEnabled = false
        binding.addressNote.setHtmlText(R.string.registered_address_note)

        // Pan mode applies only while this view exists; onDestroyView switches back to resize.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        binding.addressZip.editText.imeOptions = EditorInfo.IME_ACTION_NEXT
        // OR-ing the flag into the existing inputType keeps the input class set by the layout and
        // adds capitalization on top.
        binding.addressZip.editText.apply { inputType = inputType or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS }
        binding.addressStreetOne.editText.addFilter(InputFilter.LengthFilter(50))
        binding.addressStreetOne.editText.apply { inputType = inputType or InputType.TYPE_TEXT_FLAG_CAP_WORDS }
        binding.addressStreetOne.editText.imeOptions = EditorInfo.IME_ACTION_NEXT
        binding.addressStreetTwo.editText.addFilter(InputFilter.LengthFilter(50))
        binding.addressStreetTwo.editText.apply { inputType = inputType or InputType.TYPE_TEXT_FLAG_CAP_WORDS }
        binding.addressCity.editText.apply { inputType = inputType or InputType.TYPE_TEXT_FLAG_CAP_WORDS }
        binding.addressStreetOne.setRightDrawable(R.drawable.ic_location)
    }

    override fun onDataBound() {
        // Every watched field reruns validation, so the button state always follows the latest
        // text.
        binding.addressStreetOne.editText.addTextWatcher { validateInput() }
        binding.addressStreetTwo.editText.addTextWatcher { validateInput() }
        binding.addressZip.editText.addTextWatcher { validateInput() }
        binding.addressCity.editText.addTextWatcher { validateInput() }
        // With permission already granted the lookup starts at once. Otherwise the permission
        // request runs, and its callback starts the lookup only if the user grants it.
        binding.addressStreetOne.setOnRightDrawableClickListener {
            if (isPermissionGranted(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                viewModel.loadRegisteredAddress()
            } else {
                permissionLauncher.launch(android.Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }
        // The keyboard's done action submits only when validation has enabled the button, so it
        // can't skip the checks.
        binding.addressCity.editText.setOnDoneAction {
            if (binding.continueButton.isEnabled) {
                binding.continueButton.callOnClick()
            }
        }
        binding.continueButton.setOnClickListener(ScreenClickListener(this))
    }

    override fun loadData() {
        // If registration is null nothing is prefilled. Validation runs after all four fields and
        // the country are set, so the button reflects the prefilled data.
        viewModel.registration?.observe(viewLifecycleOwner) { registration ->
            with(binding) {
                addressCountry.country = registration.country
                with(registration.address) {
                    addressStreetOne.text = streetOne
                    addressStreetTwo.text = streetTwo
                    addressZip.text = zip
                    addressCity.text = city
                }
            }

            validateInput()
        }
        // This fragment fills every ProgressFragment role, so progress, errors and field updates
        // all land on this screen.
        viewModel.addressState.observe(
            viewLifecycleOwner,
            ResourceObserver(
                viewModel.addressState,
                this,
                this,
                this,
                showProgress = true,
                this,
                this,
            ),
        )
        // The saved-state value is a Number, so it is converted with toInt before being compared
        // with countryId. An id that matches no country leaves the current country unchanged.
        getSavedStateLiveData<Number>("arg_picked_country_id")?.observe(viewLifecycleOwner) { countryId ->
            val country =
                viewModel.countries.firstOrNull { country -> country.countryId == countryId.toInt() }

            if (country != null) {
                binding.addressCountry.country = country
            }
        }
    }

    // Checks the zip code against the selected country's pattern and enables the continue button.
    private fun validateInput() {
        // A country code missing from ZipPatterns falls back to NAMES. For example, "AB1 2CD"
        // matches and "AB#1" fails. An empty zip also fails because "+" needs at least one
        // character, and matches() tests the whole text.
        val incorrectZip =
            !Pattern
                .compile(ZipPatterns.patterns[binding.addressCountry.country.code] ?: NAMES)
                .matcher(binding.addressZip.text)
                .matches()
        binding.addressZip.setErrorState(incorrectZip, getString(R.string.registered_address_incorrect_zip))

        // The second street line is optional. The first street line and city must be non-empty,
        // and the zip must match.
        binding.continueButton.isEnabled =
            binding.addressStreetOne.text.isNotEmpty() &&
            !incorrectZip &&
            binding.addressCity.text.isNotEmpty()
    }

    override fun getToolbar(): Toolbar =
        binding.toolbar.apply {
            // The toolbar background is cleared, and the inner Toolbar view is what gets returned.
            toolbar.background = null
            titleText.setText(R.string.chat_address_enter)
        }.toolbar

    /**
     * Returns the same Koin-provided instance used elsewhere here, not a new one.
     */
    override fun createViewModel(): RegisteredAddressViewModel = viewModel

    override fun onDestroyView() {
        super.onDestroyView()

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    // Fills the form with the looked-up address, or reports why it can't be used.
    private class ResourceObserver<T>(
        private val liveData: LiveData<*>,
        private val progressOwner: ProgressFragment,
        predicate: ProgressFragment,
        private val successAction: ProgressFragment,
        showProgress: Boolean,
        private val errorOwner: ProgressFragment,
        private val fragment: RegisteredAddressFragment,
    ) : Observer<T> {
        override fun onChanged(value: T) {
            // Reads the LiveData's current value rather than the delivered value, then casts it
            // through the Resource subtypes.
            val resource = liveData.value

            when (resource) {
                is Resource.Loading<*> -> {
                    successAction.setLoading(true)
                }

                is Resource.Error<*> -> {
                    // Errors close the progress indicator and pass the exception on to
                    // handleError.
                    progressOwner.dismissProgress()
                    errorOwner.handleError(resource.exception)
                }

                is Resource.Success<*> -> {
                    val address = resource.data as RegistrationAddress
                    successAction.dismissProgress()
                    // EMPTY_ADDRESS marks a lookup that found nothing usable, and the else branch
                    // shows an error message for it.
                    if (address != RegistrationAddress.EMPTY_ADDRESS) {
                        val country =
                            fragment.viewModel.countries.first { country -> country.code == address.countryCode }
                        // The form is filled only when the country is both supported and visible.
                        // Any other case opens a dialog that receives the country's name.
                        if (country.isSupported && country.isVisible) {
                            with(fragment.binding) {
                                addressCountry.country = country
                                addressStreetOne.text = address.streetOne
                                addressStreetTwo.text = address.streetTwo
                                addressZip.text = address.zip
                                addressCity.text = address.city
                            }
                            // The fields are set in code, so validation runs again to update the
                            // zip error and the button.
                            fragment.validateInput()
                        } else {
                            fragment.navigateSafely(
                                NavigateToSytaVoDialogDirections(
                                    countryName = country.name,
                                ),
                            )
                        }
                    } else {
                        fragment.showErrorResource(R.string.registered_address_get_address_error)
                    }
                }

                else -> {
                    // No resource state to handle.
                }
            }
        }
    }

    companion object {
        /**
         * Fallback zip rule: one or more ASCII letters, digits, hyphens or whitespace.
         */
        private const val NAMES = "^[A-Za-z0-9-\\s]+$"
    }
}
