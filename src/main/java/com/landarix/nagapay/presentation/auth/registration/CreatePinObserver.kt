/*
 * Resumes the chat when the PIN-creation screen reports back. Any non-null Boolean, true or false,
 * is sent as a Unit reply, and the key is then set to null.
 */
package com.landarix.nagapay.presentation.auth.registration

import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle

internal class CreatePinObserver(
    private val fragment: RegistrationChatFragment,
    private val handle: SavedStateHandle
) : Observer<Boolean> {
    override fun onChanged(result: Boolean?) {
        if (result != null) {
            fragment.chatViewModel.processUserReply(Unit)
            handle.getLiveData<Boolean>("request_create_pin").value = null
        }
    }
}
