/*
 * Handles a Boolean posted under "request_create_pin". It forwards true to the previous back stack
 * entry, calls finishActivityIfNoBackStack, then resets the value to null.
 */
package com.landarix.nagapay.presentation.auth.createPin

import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import app.ui.util.finishActivityIfNoBackStack
import app.ui.util.setPreviousBackStackResult

class CreatePinResultObserver(
    private val savedStateHandle: SavedStateHandle,
    key: String,
    private val fragment: CreatePinFragment
) : Observer<Boolean> {
    override fun onChanged(result: Boolean?) {
        // Null covers both the empty initial state and the reset at the end of this method, so
        // neither triggers a forward.
        if (result == null) {
            return
        }
        // Any non-null value, including false, sends true.
        fragment.setPreviousBackStackResult("request_create_pin", true)
        fragment.finishActivityIfNoBackStack()
        // Clearing the value stops a re-attached observer from getting the old result again and
        // repeating the forward.
        savedStateHandle.getLiveData<Boolean>("request_create_pin").value = null
    }
}
