/*
 * Turns the user lookup Resource into screen changes. Loading shows progress. An error dismisses
 * progress and passes the exception to handleError. Success with true navigates to password entry
 * with the typed email, and success with false shows the not-registered warning.
 */
package com.landarix.nagapay.presentation.auth.enterEmail

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.auth.enterEmail.NavigateToEnterPassword
import naga.api.Resource
import app.ui.progress.ProgressFragment
import app.ui.util.applySharedAxisXTransition
import app.ui.util.getTextString
import app.ui.util.handleError
import app.ui.util.navigateSafely

class ResourceObserver(
    private val liveData: LiveData<*>,
    private val dismissFragment: ProgressFragment,
    private val fragment: ProgressFragment,
    private val loadingFragment: ProgressFragment,
    private val updateEnabled: Boolean,
    private val errorFragment: ProgressFragment,
    private val enterEmailFragment: EnterEmailFragment
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Reads liveData.value rather than the argument, so it acts on whatever value the LiveData
        // holds now.
        val resource = liveData.value as Resource<*>?
        when (resource) {
            is Resource.Loading -> {
                loadingFragment.setLoading(true)
            }

            is Resource.Error -> {
                val exception = (liveData.value as Resource.Error<*>).exception
                dismissFragment.dismissProgress()
                errorFragment.handleError(exception)
            }

            is Resource.Success -> {
                // This value is the registration flag, for example true for a known email.
                val isRegistered = (liveData.value as Resource.Success<*>).value
                loadingFragment.dismissProgress()
                // A success value that is not a Boolean throws ClassCastException here.
                if (isRegistered as Boolean) {
                    enterEmailFragment.applySharedAxisXTransition()
                    // The email is read from the field when the result arrives, not when the
                    // request was made.
                    val email = enterEmailFragment.binding.email.getTextString()
                    enterEmailFragment.navigateSafely(
                        NavigateToEnterPassword(
                            email,
                            false,
                            false,
                            false
                        )
                    )
                } else {
                    enterEmailFragment.setNotRegisteredVisible(true)
                }
            }

            else -> Unit // handles initial null
        }
    }
}
