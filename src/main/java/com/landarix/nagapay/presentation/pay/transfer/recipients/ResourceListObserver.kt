/*
 * Applies recipient-list load results to the fragment. Loading calls setLoading(false); an error
 * dismisses progress and goes to handleError; success dismisses progress and swaps the list inside
 * a 500 ms fade-through transition on the container, with UpdateRecipientsList doing the update.
 */
package com.landarix.nagapay.presentation.pay.transfer.recipients

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.landarix.nagapay.presentation.entity.Recipient
import app.ui.util.handleError
import naga.api.Resource
import app.recipients.UpdateRecipientsList
import com.google.android.material.transition.MaterialFadeThrough
import util.ArrayUtils

class ResourceListObserver(
    private val liveData: LiveData<Resource<ArrayList<Recipient>>>,
    private val fragment: RecipientsFragment,
) : Observer<Resource<ArrayList<Recipient>>> {

    override fun onChanged(value: Resource<ArrayList<Recipient>>) {
        // Reads the current value of the LiveData it was built with, which loadData registers it
        // on, instead of the argument; null is ignored.
        val resource = liveData.value
        when (resource) {
            null -> Unit
            is Resource.Loading -> {
                fragment.setLoading(false)
            }

            is Resource.Error -> {
                fragment.dismissProgress()
                fragment.handleError(resource.error)
            }

            is Resource.Success -> {
                fragment.dismissProgress()

                val value = resource.data
                val container = fragment.binding.container
                val transition = MaterialFadeThrough()
                // Without a secondary animator only the fade runs, not the default scale.
                transition.secondaryAnimatorProvider = null
                transition.duration = 500L
                ArrayUtils.beginTransition(container, transition, UpdateRecipientsList(fragment, value))
            }
        }
    }
}
