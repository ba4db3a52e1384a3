/*
 * Clears the pin view's error state and digits and shows loading, then sends Unit to the view
 * model as the user's reply.
 */
package app.registration.chat

import com.landarix.nagapay.presentation.auth.registration.RegistrationChatFragment

internal class LoadingResetAction(private val fragment: RegistrationChatFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.chatPin.setError(false)
        fragment.binding.chatPin.setLoading(true)
        fragment.binding.chatPin.clearDigits()
        fragment.viewModel.processUserReply(Unit)
    }
}
