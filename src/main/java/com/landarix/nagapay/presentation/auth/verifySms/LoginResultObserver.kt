/*
 * Reacts to login results on the SMS verification screen by showing loading, handling errors, or
 * leaving the flow on success.
 */
package com.landarix.nagapay.presentation.auth.verifySms

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.landarix.nagapay.data.net.RetrofitException
import naga.api.Resource
import app.ui.progress.ProgressFragment
import app.ui.util.finishActivityIfNoBackStack
import app.ui.util.handleError
import app.ui.util.setPreviousBackStackResult

class LoginResultObserver(
    private val source: LiveData<out Resource<*>>,
    private val loadingView: ProgressFragment,
    private val errorView: ProgressFragment,
    private val successView: ProgressFragment,
    private val fragment: VerifySmsFragment,
) : Observer<Resource<*>> {

    override fun onChanged(o: Resource<*>) {
        // Branches on the source's current value and not on the argument o, so the two must refer
        // to the same LiveData for consistent handling.
        when (source.value) {
            is Resource.Loading -> {
                successView.setLoading(true)
            }
            is Resource.Error -> {
                // The cast cannot fail here because the when branch has already checked the
                // value's type.
                val error: Throwable = (source.value as Resource.Error<*>).error
                loadingView.dismissProgress()
                errorView.handleError(error)
            }
            is Resource.Success<*> -> {
                successView.dismissProgress()
                // An authorized device sends "login_allowed_event" = true to the previous back
                // stack entry before closing, and an unauthorized one just finishes the hosting
                // activity with no result.
                if (!fragment.args.isDeviceUnauthorized) {
                    fragment.setPreviousBackStackResult("login_allowed_event", true)
                    fragment.finishActivityIfNoBackStack()
                } else {
                    fragment.activity?.finish()
                }
            }
            // A LiveData with no value yet changes nothing in the UI.
            null -> Unit
        }
    }
}
