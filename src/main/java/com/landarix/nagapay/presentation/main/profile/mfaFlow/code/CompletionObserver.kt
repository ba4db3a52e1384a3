/*
 * Turns the disable-MFA result stream into screen actions. While the request is loading it shows
 * progress. On an error it dismisses progress and hands the error to the error host. On success it
 * dismisses progress and finishes the activity when there is no back stack. The fragment passes
 * itself for every host argument, so each of these calls lands on the same screen.
 */
package com.landarix.nagapay.presentation.main.profile.mfaFlow.code

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import naga.api.Resource
import app.ui.progress.ProgressFragment
import app.ui.util.finishActivityIfNoBackStack
import app.ui.util.handleError

// progressHost and showProgress are accepted but not used.
internal class CompletionObserver<T>(private val data: LiveData<Resource<T>>, dismissHost: ProgressFragment, progressHost: ProgressFragment, loadingHost: ProgressFragment, showProgress: Boolean, errorHandler: ProgressFragment, private val fragment: MfaFlowCodeFragment) : Observer<Resource<T>> {

    private val dismiss = dismissHost
    private val loading = loadingHost
    private val errorHost = errorHandler

    override fun onChanged(t: Resource<T>) {
        // The branch reads data.value rather than the argument t. A null value falls through to
        // the empty branch and changes nothing.
        when (data.value) {
            is Resource.Loading -> {
                loading.isLoading(true)
            }
            is Resource.Error -> {
                val error = (data.value as Resource.Error<*>).error
                dismiss.dismissProgress()
                errorHost.handleError(error)
            }
            is Resource.Success -> {
                val result = (data.value as Resource.Success<*>).data
                loading.dismissProgress()
                // The success payload must be a Boolean, or this cast throws. The value itself is
                // not used to choose what happens next.
                result as Boolean
                fragment.finishActivityIfNoBackStack()
            }
            null -> Unit
        }
    }

}
