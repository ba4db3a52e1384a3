/*
 * Observes the verification state: a loading value shows progress, an error dismisses progress and
 * passes the throwable to the error handler, and a success dismisses progress and clears the pin
 * view.
 */
package com.landarix.nagapay.presentation.auth.verifySms

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.landarix.nagapay.data.net.RetrofitException
import naga.api.Resource
import app.ui.progress.ProgressFragment
import app.ui.util.handleError

class ResourceObserver(
    private val source: LiveData<out Resource<*>>,
    private val loadingView: ProgressFragment,
    private val errorView: ProgressFragment,
    private val successView: ProgressFragment,
    private val fragment: VerifySmsFragment,
) : Observer<Resource<*>> {

    override fun onChanged(o: Resource<*>) {
        when (source.value) {
            is Resource.Loading -> {
                successView.setLoading(true)
            }
            is Resource.Error -> {
                val error: Throwable = (source.value as Resource.Error<*>).error
                loadingView.dismissProgress()
                errorView.handleError(error)
            }
            is Resource.Success<*> -> {
                successView.dismissProgress()
                // Empties the entered digits after each successful state update, so the next input
                // starts fresh.
                fragment.binding.pinView.clearDigits()
            }
            null -> Unit
        }
    }
}
