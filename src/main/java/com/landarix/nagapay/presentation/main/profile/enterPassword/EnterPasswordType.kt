/*
 * Selects which flow the password-check screen serves: password or PIN reset.
 */
package com.landarix.nagapay.presentation.main.profile.enterPassword

enum class EnterPasswordType {
    RESET_PASSWORD,
    RESET_PIN
}
