/*
 * Runs as a no-argument function once a reCAPTCHA token response is available. A non-empty token
 * starts a login with the password field's text; otherwise a generic error message is shown.
 */
package com.landarix.nagapay.presentation.auth.enterPassword

import com.google.android.gms.safetynet.SafetyNetApi
import app.ui.util.getTextString
import app.ui.util.showErrorResource
import com.landarix.nagapay.R

class RecaptchaSubmitTask constructor(
    private val recaptchaResponse: SafetyNetApi.RecaptchaTokenResponse,
    private val fragment: EnterPasswordFragment
) : () -> Unit {

    override fun invoke() {
        val recaptchaToken = recaptchaResponse.tokenResult

        // Null and empty tokens both take the error branch, so login is only called with a
        // non-empty token.
        if (recaptchaToken != null && recaptchaToken.isNotEmpty()) {
            fragment.createViewModel().login(
                fragment.binding.password.getTextString(),
                recaptchaToken
            )
        } else {
            fragment.showErrorResource(R.string.unknown_error)
        }
    }
}
