package app.registration.chat

import chat.ChatReply
import com.landarix.nagapay.presentation.auth.registration.RegistrationChatFragment

/**
 * For an optional suggestion step, validates a non-empty answer. On failure it shows the
 * validation error and disables sending. In every other case it moves on to the next step.
 */
internal class RegistrationAnswerHandler(
    private val state: ChatReply,
    private val fragment: RegistrationChatFragment,
) : (String) -> Unit {
    /**
     * A non-empty answer is checked only on optional suggestion steps. An empty one skips
     * validation, so such a step can be passed with no text.
     */
    override fun invoke(answer: String) {
        if (state is ChatReply.SuggestionReply && state.optional) {
            if (answer.isNotEmpty()) {
                if (!fragment.viewModel.currentState.getValidator().isValid(answer)) {
                    fragment.viewModel.errorMessages.value =
                        fragment.viewModel.currentState.getValidator().getErrorMessage(answer)
                    // This handler never turns sending back on after a failed answer.
                    fragment.binding.chatInput.setSendEnabled(false)
                } else {
                    fragment.hideTooltip()
                }
            } else {
                fragment.hideTooltip()
            }
        } else {
            fragment.hideTooltip()
        }
    }
}
