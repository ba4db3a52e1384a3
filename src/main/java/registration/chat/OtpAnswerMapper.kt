package registration.chat

import chat.ChatAnswerValidator
import com.landarix.nagapay.presentation.auth.registration.steps.RegistrationChatStepType

/**
 * **OtpAnswerMapper** — maps an OTP [String] code to a [ChatMessage.StepMessage] with
 * [RegistrationChatStepType.OTP].
 */
class OtpAnswerMapper : ChatAnswerValidator {
    /**
     * Creates a chat step message displaying the OTP code.
     *
     * @param userAnswer The OTP string entered; defaults to empty if unexpected type.
     * @return A [ChatMessage.StepMessage] for display.
     */
    override fun createReply(userAnswer: Any) = ChatMessage.StepMessage(userAnswer as? String ?: "", RegistrationChatStepType.OTP)
}
