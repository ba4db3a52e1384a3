/*
 * Passes a photo Uri returned through the back-stack saved state to the chat as the user's reply.
 * The key is then set to null so each photo is handled once.
 */
package com.landarix.nagapay.presentation.auth.registration

import android.net.Uri
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle

internal class PhotoTakenObserver(
    private val fragment: RegistrationChatFragment,
    private val handle: SavedStateHandle
) : Observer<Uri> {
    override fun onChanged(result: Uri?) {
        if (result != null) {
            fragment.chatViewModel.processUserReply(result)
            handle.getLiveData<Uri>("photo_taken").value = null
        }
    }
}
