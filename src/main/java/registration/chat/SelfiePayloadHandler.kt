package registration.chat

import chat.ChatAction
import chat.ChatButton
import chat.ChatResponse as ChatResult

class SelfiePayloadHandler : ChatAction {
    override suspend fun execute(payload: Any): ChatResult {
        // A button tap yields an error result. Any other payload confirms. Only button taps end
        // the step.
        return if (payload is ChatButton) {
            ChatResult.ErrorMessage()
        } else {
            ChatResult.ConfirmMessage()
        }
    }

    override fun isTerminal(payload: Any) = payload is ChatButton
}
