package registration.chat

import android.net.Uri
import chat.ChatAnswerValidator
import com.landarix.nagapay.presentation.auth.registration.steps.RegistrationChatStepType

/**
 * Echoes the proof-of-residence photo; the answer must be a Uri.
 */
class PorAnswerMapper : ChatAnswerValidator {

    override fun createReply(userAnswer: Any): ChatMessage =
        ChatMessage.UserImageMessage(userAnswer as Uri, RegistrationChatStepType.POR)
}
