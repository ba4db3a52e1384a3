/*
 * Answers the entered first name with a formatted outro text, an empty reply and a validate action
 * type. It never reports a payload as terminal.
 */
package registration.chat

import android.content.Context
import chat.ActionType
import chat.ChatAction
import chat.ChatResponse
import chat.ChatReply
import com.landarix.nagapay.R
import registration.chat.ChatMessage

class FirstNameOutroStep(private val context: Context) : ChatAction {

    override suspend fun execute(payload: Any): ChatResponse {
        // The payload must be the first name as a String, or the cast throws ClassCastException.
        return ChatResponse(
            message = ChatMessage.TextMessage(
                text = context.getString(
                    R.string.chat_first_name_outro,
                    payload as String,
                ),
            ),
            reply = ChatReply.EmptyReply(),
            actionType = ActionType.ValidateType
        )
    }

    override fun isTerminal(payload: Any): Boolean = false
}
