package app.ui.navigation

import com.landarix.nagapay.presentation.auth.registration.RegistrationChatFragment

/**
 * The registration chat's send action (the click hub's RegistrationChatFragment branch): hands the
 * typed text to the chat input's result listener, as the input's own send button does.
 */
fun RegistrationChatFragment.onSendClicked() {
    val chatInput = binding.chatInput
    chatInput.onResultListener(chatInput.text)
}
