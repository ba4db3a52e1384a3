/*
 * Applies the outcome of deleting a recipient. Loading calls setLoading(true); an error dismisses
 * progress and reports it; success dismisses progress, starts the skeleton loader and reloads the
 * list, whose result then reaches ResourceListObserver.
 */
package com.landarix.nagapay.presentation.pay.transfer.recipients

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.ui.util.handleError
import naga.api.Resource

class ResourceToggleObserver(
    private val liveData: LiveData<Resource<Unit>>,
    private val fragment: RecipientsFragment,
) : Observer<Resource<Unit>> {

    override fun onChanged(value: Resource<Unit>) {
        // Like ResourceListObserver, it reads the LiveData's current value rather than the
        // argument.
        val resource = liveData.value
        when (resource) {
            null -> Unit
            is Resource.Loading -> {
                fragment.setLoading(true)
            }

            is Resource.Error -> {
                fragment.dismissProgress()
                fragment.handleError(resource.error)
            }

            is Resource.Success -> {
                fragment.dismissProgress()
                fragment.binding.skeleton.startLoading()
                fragment.viewModel.loadRecipients() // reload recipients list
            }
        }
    }
}
