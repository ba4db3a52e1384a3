/*
 * Turns the front-of-ID answer into a user image message tagged NATIONAL_ID_FRONT; the answer must
 * be a Uri.
 */
package registration.chat

import android.net.Uri
import com.landarix.nagapay.presentation.auth.registration.steps.RegistrationChatStepType
import chat.ChatAnswerValidator

class NationalIdFrontAnswerParser : ChatAnswerValidator {

    override fun createReply(userAnswer: Any): ChatMessage {
        return ChatMessage.UserImageMessage(userAnswer as Uri, RegistrationChatStepType.NATIONAL_ID_FRONT)
    }

}
