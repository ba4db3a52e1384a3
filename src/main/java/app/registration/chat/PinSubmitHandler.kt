package app.registration.chat

import com.landarix.nagapay.presentation.auth.registration.RegistrationChatFragment

/**
 * On true, switches the pin view to loading and submits the entered pin as the reply.
 */
internal class PinSubmitHandler(private val fragment: RegistrationChatFragment) : (Boolean) -> Unit {
    override fun invoke(shouldSubmit: Boolean) {
        // A false value does nothing: no loading state and no reply.
        if (shouldSubmit) {
            fragment.binding.chatPin.setLoading(true)
            fragment.viewModel.processUserReply(fragment.binding.chatPin.pin)
        }
    }
}
