/*
 * Echoes the entered national ID back as a step bubble. The answer is cast to String, so any other
 * type throws ClassCastException.
 */
package registration.chat

import com.landarix.nagapay.presentation.auth.registration.steps.RegistrationChatStepType
import chat.ChatAnswerValidator

class NationalIdAnswerMapper : ChatAnswerValidator {
    override fun createReply(userAnswer: Any): ChatMessage {
        val number = "${userAnswer as String}"
        return ChatMessage.StepMessage(number, RegistrationChatStepType.NATIONAL_ID_NUMBER)
    }
}
