/*
 * Sends a chat answer to the right handling: a text answer goes to the email check using the
 * stored context and auth repository, and any other answer gets a default confirm response.
 */
package registration.chat

import android.content.Context
import app.data.repository.AuthRepository
import chat.ChatAction
import chat.ChatResponse

class ChatStepRouter(private val context: Context, private val authRepository: AuthRepository) :
    ChatAction {
    override suspend fun execute(answer: Any): ChatResponse {
        return when (answer) {
            is String -> {
                EmailStep.checkEmail(answer, context, authRepository)
            }
            else -> ChatResponse.ConfirmMessage()
        }
    }
}
