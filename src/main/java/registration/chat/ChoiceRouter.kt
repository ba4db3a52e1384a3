/*
 * Routes a chat payload: a ChatButton yields a help message and counts as terminal, while any
 * other payload yields a confirm message.
 */
package registration.chat

import chat.ChatAction
import chat.ChatButton
import chat.ChatResponse

class ChoiceRouter() : ChatAction {
    override suspend fun execute(payload: Any): ChatResponse {
        return if (payload is ChatButton) ChatResponse.HelpMessage() else ChatResponse.ConfirmMessage()
    }

    override fun isTerminal(payload: Any): Boolean = payload is ChatButton
}
