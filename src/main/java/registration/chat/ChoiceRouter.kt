package registration.chat

import chat.ChatAction
import chat.ChatButton
import chat.ChatResponse as ChatMessage

class ChoiceRouter() : ChatAction {
    /**
     * Any button press leads to help and ends the step. Other payloads confirm.
     */
    override suspend fun execute(payload: Any): ChatMessage {
        return if (payload is ChatButton) ChatMessage.HelpMessage() else ChatMessage.ConfirmMessage()
    }

    override fun isTerminal(payload: Any): Boolean = payload is ChatButton
}
