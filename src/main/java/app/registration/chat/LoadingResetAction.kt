package app.registration.chat

import com.landarix.nagapay.presentation.auth.registration.RegistrationChatFragment

/**
 * Clears the pin view's error, shows loading and resets it, then replies with Unit.
 */
internal class LoadingResetAction(private val fragment: RegistrationChatFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.pinView.setError(false)
        fragment.binding.pinView.setLoading(true)
        fragment.binding.pinView.reset()
        fragment.viewModel.processUserReply(Unit)
    }
}
