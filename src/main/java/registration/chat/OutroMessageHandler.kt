/*
 * Builds the closing message of the additional-title step. The answer and the last name kept in
 * the shared registration state are formatted into a localized template, and the response is
 * marked ValidateType.
 */
package registration.chat

import android.content.Context
import app.registration.state.RegistrationState
import chat.ActionType
import chat.ChatAction
import chat.ChatResponse
import com.landarix.nagapay.R

class OutroMessageHandler(
    private val context: Context,
    private val state: RegistrationState
) :
    ChatAction {
    /**
     * The answer must be a String; any other type makes the cast throw ClassCastException.
     */
    override suspend fun execute(answer: Any): ChatResponse {
        return ChatResponse(
            ChatMessage.TextMessage(
                context.getString(
                    R.string.chat_additional_title_outro,
                    answer as String,
                    state.registration.lastName
                )
            ),
            actionType = ActionType.ValidateType
        )
    }
}
