package com.landarix.nagapay.presentation.auth.verifySms

import app.ui.util.runWhenViewCreated
import app.ui.util.showErrorResource
import com.google.android.gms.safetynet.SafetyNetApi
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.landarix.nagapay.R

/**
 * The reCAPTCHA check before re-sending the SMS code passed: the code is sent again with its
 * token (an empty token shows an error).
 */
class RecaptchaSuccessListener(private val fragment: VerifySmsFragment) :
    OnSuccessListener<SafetyNetApi.RecaptchaTokenResponse> {

    override fun onSuccess(response: SafetyNetApi.RecaptchaTokenResponse) {
        val token = response.tokenResult
        fragment.runWhenViewCreated {
            if (token.isNullOrEmpty()) {
                fragment.showErrorResource(R.string.unknown_error)
            } else {
                val viewModel = fragment.viewModel
                viewModel.launchWithResource(viewModel.state) { viewModel.resendCode(token) }
            }
        }
    }
}

/** The reCAPTCHA check failed: the code is not re-sent. */
class RecaptchaFailureListener(private val fragment: VerifySmsFragment) : OnFailureListener {

    override fun onFailure(ex: Exception) {
        fragment.runWhenViewCreated { fragment.showErrorResource(R.string.unknown_error) }
    }
}
