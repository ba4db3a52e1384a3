/*
 * Accepts every answer with an empty error text and wraps it in a gender step message. The answer
 * must be a String, or the cast throws.
 */
package registration.chat

import chat.ChatAnswerValidator
import com.landarix.nagapay.presentation.auth.registration.steps.RegistrationChatStepType
import registration.chat.ChatMessage

class GenderStep : ChatAnswerValidator {
    override fun isValid(userAnswer: Any): Boolean = true
    override fun getErrorMessage(userAnswer: Any): String = ""
    override fun createReply(userAnswer: Any): ChatMessage {
        return ChatMessage.StepMessage(userAnswer as String, RegistrationChatStepType.GENDER)
    }
}
