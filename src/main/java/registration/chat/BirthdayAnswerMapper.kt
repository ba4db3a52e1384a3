/*
 * Turns a birthday answer into a birthday step bubble with the date formatted as yyyy-MM-dd; a
 * non-Date answer yields an empty string.
 */
package registration.chat

import com.landarix.nagapay.presentation.auth.registration.steps.RegistrationChatStepType
import app.extensions.formatDate
import chat.ChatAnswerValidator
import java.util.Date

class BirthdayAnswerMapper : ChatAnswerValidator {
    override fun createReply(userAnswer: Any): ChatMessage {
        return ChatMessage.StepMessage(
            (userAnswer as? Date)?.formatDate("yyyy-MM-dd") ?: "",
            RegistrationChatStepType.BIRTHDAY
        )
    }
}
