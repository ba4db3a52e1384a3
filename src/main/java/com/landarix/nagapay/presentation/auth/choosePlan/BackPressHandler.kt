/*
 * Back-press callback with an empty body, so registering it consumes back presses and does
 * nothing.
 */
package com.landarix.nagapay.presentation.auth.choosePlan

import androidx.activity.OnBackPressedCallback

internal object BackPressHandler : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        // Do nothing
    }
}
