/*
 * Sends Unit to the view model as the user's reply and does nothing else.
 */
package app.registration.chat

import com.landarix.nagapay.presentation.auth.registration.RegistrationChatFragment

internal class ResumeChatAction(private val fragment: RegistrationChatFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.processUserReply(Unit)
    }
}
