package com.landarix.nagapay.presentation.auth.registration

import android.content.DialogInterface
import android.transition.Slide
import app.ui.util.cancelAllNotifications
import app.ui.util.navigateUpOrDeepLink

/**
 * Dialog confirm action that empties the chat input, then leaves the registration chat.
 */
class ClearChatOnConfirmListener(private val fragment: RegistrationChatFragment) :
    (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        fragment.cancelAllNotifications()
        // Set before navigating so the outgoing screen slides as it leaves.
        fragment.exitTransition = Slide()
        val viewModel = fragment.viewModel
        viewModel.chatInput.clear()
        viewModel.chatInput.setText("")
        viewModel.chatInput.setHint("")
        fragment.navigateUpOrDeepLink()
    }
}
