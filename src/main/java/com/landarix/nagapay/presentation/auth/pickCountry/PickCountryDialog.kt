/*
 * Shows a bottom sheet listing the countries from its navigation arguments and sends the chosen
 * country back to the previous back stack entry. The args type picks the adapter in setupViews and
 * decides, in the selection callback, whether a pick is returned at once or, for an unsupported
 * country, routed to NavigateToSytaVoDialog. setupListeners filters the same argument list as the
 * search text changes, reusing the adapter field that setupViews assigns.
 */
package com.landarix.nagapay.presentation.auth.pickCountry

import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bottomsheet.BaseBottomSheetFragment
import app.country.callback.CountryAdapter
import app.country.callback.CountryCallback
import app.country.callback.CountryListAdapter
import app.data.repository.copyList
import app.nav.pickcountry.NavigateToSytaVoDialog
import app.nav.pickcountry.PickCountryClickListener
import app.nav.pickcountry.PickCountryDialogArgs
import app.ui.util.addTextWatcher
import app.ui.util.navigateSafely
import app.ui.util.setGone
import app.ui.util.setPreviousBackStackResult
import app.ui.util.setVisible
import com.landarix.nagapay.databinding.DialogBottomPickCountryBinding
import kotlin.LazyThreadSafetyMode

class PickCountryDialog : BaseBottomSheetFragment() {

    private val args by navArgs<PickCountryDialogArgs>()

    override val isFitToContent = false

    /**
     * Built on first access with no synchronization, so that first access must not race across
     * threads.
     */
    override val binding by lazy(LazyThreadSafetyMode.NONE) {
        DialogBottomPickCountryBinding.inflate(layoutInflater)
    }

    /**
     * Assigned in setupViews and reused by the search watcher; reading it before that assignment
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: CountryCallback

    override fun setupViews() {
        // set bottom sheet title
        binding.header.text = args.header

        // config adapter
        adapter = when (args.type) {
            PickCountryDialogType.COUNTRY -> CountryListAdapter(isPhoneCode = false)
            PickCountryDialogType.PHONE_CODE -> CountryListAdapter(isPhoneCode = true)
            PickCountryDialogType.SUPPORTED_COUNTRY -> CountryAdapter()
        }

        binding.countriesList.layoutManager = LinearLayoutManager(activity)
        // The field is typed as CountryCallback, so this cast needs every adapter chosen above to
        // also be a RecyclerView.Adapter, or it throws ClassCastException.
        binding.countriesList.adapter = adapter as RecyclerView.Adapter<*>

        // set initial list of countries
        adapter.setCountries(args.countries.toCollection(ArrayList()))

        // set the adapter callback
        adapter.setOnCountrySelected { country ->
            when (args.type) {
                PickCountryDialogType.COUNTRY,
                PickCountryDialogType.PHONE_CODE -> {
                    // The selected countryId is stored under args.requestCode for the previous
                    // destination, then the sheet closes.
                    setPreviousBackStackResult(args.requestCode, country.countryId)
                    dismiss()
                }

                PickCountryDialogType.SUPPORTED_COUNTRY -> {
                    // An unsupported country keeps the sheet open and opens NavigateToSytaVoDialog
                    // with its name instead of returning a result.
                    if (country.isSupported)  {
                        setPreviousBackStackResult(args.requestCode, country.countryId)
                        dismiss()
                    } else {
                        navigateSafely(NavigateToSytaVoDialog(country.name))
                    }
                }
            }
        }
    }

    override fun setupListeners() {
        binding.close.setOnClickListener(PickCountryClickListener(this, 0))

        binding.searchHeader.cancel.setOnClickListener(PickCountryClickListener(this, 1))

        binding.search.setOnClickListener(PickCountryClickListener(this, 2))

        val searchEditText = binding.searchHeader.searchEditText
        searchEditText.addTextWatcher { newText ->
            val countryType = args.type

            // filter countries based on search text
            val filteredCountries = args.countries.filterNot { country ->
                when (countryType) {
                    // A country is dropped only when no checked field contains the text, ignoring
                    // case; only PHONE_CODE also checks phoneCode, so a search for 44 finds a
                    // country by its phone code only in that mode. Empty text matches every field,
                    // which restores the full list.
                    PickCountryDialogType.PHONE_CODE -> !country.name.contains(newText, ignoreCase = true)
                            && !country.code.contains(newText, ignoreCase = true)
                            && !country.phoneCode.contains(newText, ignoreCase = true)
                    else -> !country.name.contains(newText, ignoreCase = true)
                            && !country.code.contains(newText, ignoreCase = true)
                }
            }.copyList()

            // The empty list still goes to the adapter, so old rows are cleared behind the
            // placeholder.
            if (filteredCountries.isEmpty()) {
                // show the placeholder telling that the search found nothing
                binding.emptyListPlaceholder.root.setVisible()
                adapter.setCountries(filteredCountries)
            } else {
                binding.emptyListPlaceholder.root.setGone()

                // set filtered list of countries
                adapter.setCountries(filteredCountries)
                // Shows the new results from their first row instead of keeping the old scroll
                // offset.
                binding.countriesList.scrollToPosition(0)
            }
        }
    }

    companion object {
        /** The constant the decompiled click listener reads before each action (its value is not used). */
        const val requestCode = 0
    }
}
