/*
 * Handles selfie-step payloads: any button tap yields an error response and ends the step, while
 * any other payload confirms it.
 */
package registration.chat

import chat.ChatAction
import chat.ChatButton
import chat.ChatResponse

class SelfiePayloadHandler : ChatAction {
    override suspend fun execute(payload: Any): ChatResponse {
        return if (payload is ChatButton) {
            ChatResponse.ErrorMessage()
        } else {
            ChatResponse.ConfirmMessage()
        }
    }

    override fun isTerminal(payload: Any) = payload is ChatButton
}
