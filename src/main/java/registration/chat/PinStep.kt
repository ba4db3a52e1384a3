/*
 * Accepts every PIN answer with an empty error text. The reply is always a fixed localized outro
 * in a PIN step message, so the entered PIN never appears in the reply.
 */
package registration.chat

import android.content.Context
import chat.ChatAnswerValidator
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.auth.registration.steps.RegistrationChatStepType
import registration.chat.ChatMessage

class PinStep(private val context: Context) : ChatAnswerValidator {
    override fun isValid(userAnswer: Any): Boolean = true
    override fun getErrorMessage(userAnswer: Any): String = ""
    override fun createReply(userAnswer: Any): ChatMessage {
        return ChatMessage.StepMessage(
            context.getString(R.string.chat_pin_outro),
            RegistrationChatStepType.PIN,
        )
    }
}
