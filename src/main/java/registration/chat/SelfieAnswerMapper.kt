package registration.chat

import android.net.Uri
import chat.ChatAnswerValidator
import com.landarix.nagapay.presentation.auth.registration.steps.RegistrationChatStepType

/**
 * **SelfieAnswerMapper** — maps a captured selfie [Uri] to a
 * [ChatMessage.UserImageMessage] with [RegistrationChatStepType.SELFIE].
 */
class SelfieAnswerMapper : ChatAnswerValidator {
    /**
     * Creates a chat step message showing the captured selfie image.
     *
     * @param userAnswer The captured selfie [Uri].
     * @return A [ChatMessage.UserImageMessage] for the chat feed.
     */
    override fun createReply(userAnswer: Any) = ChatMessage.UserImageMessage(userAnswer as Uri, RegistrationChatStepType.SELFIE)
}
