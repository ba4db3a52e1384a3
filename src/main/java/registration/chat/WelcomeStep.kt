/*
 * Accepts every welcome answer with an empty error text. The reply is always the localized
 * welcome-button label in a welcome step message, whatever the user actually sent.
 */
package registration.chat

import android.content.Context
import chat.ChatAnswerValidator
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.auth.registration.steps.RegistrationChatStepType
import registration.chat.ChatMessage

class WelcomeStep(private val context: Context) : ChatAnswerValidator {

    override fun isValid(userAnswer: Any): Boolean = true

    override fun getErrorMessage(userAnswer: Any): String = ""

    override fun createReply(
        userAnswer: Any
    ): ChatMessage = ChatMessage.StepMessage(
        context.getString(R.string.chat_welcome_button),
        RegistrationChatStepType.WELCOME,
    )
}
