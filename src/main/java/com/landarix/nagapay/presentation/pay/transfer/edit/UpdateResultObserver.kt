/*
 * Follows the request that saves changes to an existing recipient, reading the current Resource
 * from the wrapped LiveData. Loading shows progress, while an error dismisses it and passes the
 * exception to handleError.
 */
package com.landarix.nagapay.presentation.pay.transfer.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.ui.progress.ProgressFragment
import naga.api.Resource
import app.ui.util.finishActivityIfNoBackStack
import app.ui.util.handleError
import app.ui.util.setPreviousBackStackResult

class UpdateResultObserver<T>(
        private val liveData: LiveData<Resource<Unit>>,
        private val progress: ProgressFragment,
        loadingView: ProgressFragment,
        private val loading: ProgressFragment,
        showLoading: Boolean,
        private val errorFragment: ProgressFragment,
        private val fragment: EditRecipientFragment
        ) : Observer<T> {

    override fun onChanged(resource: T) {
        when (val value = liveData.value) {
            null -> Unit
            is Resource.Loading -> {
                loading.setLoading(true)
            }

            is Resource.Error -> {
                val error = value.exception
                progress.dismissProgress()

                errorFragment.handleError(error)
            }

            is Resource.Success -> {
                loading.dismissProgress()
                // Success hands "recipients_updated" = true back to the previous back stack entry,
                // then calls finishActivityIfNoBackStack on the fragment.
                fragment.setPreviousBackStackResult("recipients_updated", true)
                fragment.finishActivityIfNoBackStack()
            }
        }
    }
}
