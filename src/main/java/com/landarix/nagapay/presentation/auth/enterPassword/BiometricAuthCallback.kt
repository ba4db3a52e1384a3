/*
 * On a successful biometric prompt, gets the password fragment's view model and calls
 * refreshSession with a fixed argument.
 */
package com.landarix.nagapay.presentation.auth.enterPassword

import androidx.biometric.BiometricPrompt

class BiometricAuthCallback constructor(private val fragment: EnterPasswordFragment) :
    BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        fragment.createViewModel()
            .refreshSession(9)
    }
}
