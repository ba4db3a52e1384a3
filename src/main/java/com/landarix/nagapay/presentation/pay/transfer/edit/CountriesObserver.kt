/*
 * Reacts to the country list load for the recipient edit screen by reading the current Resource
 * from the LiveData it wraps. Loading and error states update progress or show the error. On
 * success, when an existing EU recipient is being edited, it selects that recipient's country in
 * the fragment's spinner, sets the address field's visibility from the SEPA check and refreshes
 * the continue button, working through the fragment's binding, view model and args.
 */
package com.landarix.nagapay.presentation.pay.transfer.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.landarix.nagapay.presentation.entity.Country
import com.landarix.nagapay.presentation.entity.RecipientType
import app.ui.progress.ProgressFragment
import naga.api.Resource
import app.ui.util.handleError
import app.ui.util.setVisibleOrGone
import app.extensions.getCountry
import app.extensions.setCountry

class CountriesObserver<T>(
        private val liveData: LiveData<Resource<ArrayList<Country>>>,
        private val progress: ProgressFragment,
        loadingView: ProgressFragment,
        private val loading: ProgressFragment,
        showLoading: Boolean,
        private val errorFragment: ProgressFragment,
        private val ctx: EditRecipientFragment
) : Observer<T> {

    override fun onChanged(resource: T) {
        // The argument is ignored and liveData.value is read instead; a null value means nothing
        // has been posted yet.
        when (val value = liveData.value) {
            null -> Unit
            is Resource.Loading -> {
                loading.setLoading(false)
            }

            is Resource.Error -> {
                val error = value.exception
                progress.dismissProgress()
                errorFragment.handleError(error)

            }

            is Resource.Success -> {
                val result = value.data
                loading.dismissProgress()
                ctx.args.recipient?.let { recipient ->
                    if (recipient.type == RecipientType.EU) {
                        // first throws NoSuchElementException when no loaded country has the
                        // recipient's countryCode.
                        ctx.binding.country.setCountry(result.first { recipient.countryCode == it.code })
                        ctx.binding.run {
                            address.setVisibleOrGone(ctx.viewModel.isSepaCountry(country.getCountry()))
                        }
                        ctx.updateContinueButton()
                    }
                }
            }
        }
    }
}
