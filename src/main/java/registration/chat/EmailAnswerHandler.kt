/*
 * Handles the user's button choice after an email turns out to be taken: one button finishes the
 * chat, the other asks for the email again. The new prompt uses a free-text reply that suggests
 * popular domains, checked by EmailStepHandler and routed on by ChatStepRouter.
 */
package registration.chat

import android.content.Context
import app.data.repository.AuthRepository
import chat.ActionType
import chat.ChatAction
import chat.ChatButton
import chat.ChatReply
import chat.ChatResponse
import com.landarix.nagapay.R

class EmailAnswerHandler(
    private val context: Context,
    private val repository: AuthRepository
) : ChatAction {
    override suspend fun execute(payload: Any): ChatResponse {
        // Any payload that is not a ChatButton throws ClassCastException here.
        val button = payload as ChatButton
        // The enabled button ends the chat; the other one asks for the email again
        return if (button.isEnabled) {
            ChatResponse.EndMessage()
        } else {
            val promptMessage = ChatMessage.TextMessage(context.getString(R.string.chat_email))
            val reply = ChatReply.ChoiceReply(
                true,
                EmailStepHandler(context),
                context.getString(R.string.chat_email_placeholder),
                context.resources.getStringArray(R.array.popular_domains).toCollection(ArrayList()),
                ChatStepRouter(context, repository)
            )

            ChatResponse(promptMessage, reply = reply, actionType = ActionType.BackType)
        }
    }

    /**
     * Must stay in step with execute: whatever makes it return EndMessage also marks the step
     * terminal.
     */
    override fun isTerminal(payload: Any): Boolean {
        return (payload as ChatButton).isEnabled
    }
}
