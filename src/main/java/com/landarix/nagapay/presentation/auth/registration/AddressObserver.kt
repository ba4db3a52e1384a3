/*
 * Sends an address result left in the back-stack entry's saved state to the chat view model as the
 * user's reply.
 */
package com.landarix.nagapay.presentation.auth.registration

import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import com.landarix.nagapay.presentation.entity.RegistrationAddress

internal class AddressObserver(
    private val fragment: RegistrationChatFragment,
    private val handle: SavedStateHandle
) : Observer<RegistrationAddress> {
    override fun onChanged(result: RegistrationAddress?) {
        // A null value means there is no pending result, including the reset below. Clearing the
        // key after use stops a later re-observe from replaying the same address.
        if (result != null) {
            fragment.chatViewModel.processUserReply(result)
            handle.getLiveData<RegistrationAddress>("request_address").value = null
        }
    }
}
