/*
 * Dialog callback that cancels the fragment's notifications, sets a Slide exit transition, empties
 * the chat input's text and hint, and then navigates up or to a deep link.
 */
package com.landarix.nagapay.presentation.auth.registration

import android.content.DialogInterface
import android.transition.Slide
import app.ui.util.cancelAllNotifications
import app.ui.util.navigateUpOrDeepLink

class ClearChatOnConfirmListener(private val fragment: RegistrationChatFragment) :
    (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        fragment.cancelAllNotifications()
        // Set before navigation so that the departing fragment uses this transition.
        fragment.exitTransition = Slide()
        val viewModel = fragment.binding
        viewModel.chatInput.getEditText().text?.clear()
        viewModel.chatInput.getEditText().setText("")
        viewModel.chatInput.getEditText().setHint("")
        fragment.navigateUpOrDeepLink()
    }
}
