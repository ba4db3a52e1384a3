/*
 * Echoes the title answer as a TITLE step message; the cast means any answer other than a String
 * throws ClassCastException.
 */
package registration.chat

import chat.ChatAnswerValidator
import com.landarix.nagapay.presentation.auth.registration.steps.RegistrationChatStepType

class TitleStepHandler : ChatAnswerValidator {
    override fun createReply(userAnswer: Any): ChatMessage {
        return ChatMessage.StepMessage(userAnswer as String, RegistrationChatStepType.TITLE)
    }
}
