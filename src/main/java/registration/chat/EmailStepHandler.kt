/*
 * Validates and echoes the email step of the registration chat. The answer is checked against
 * Android's email address pattern, echoed back as an EMAIL step message, and a fixed tooltip
 * string serves as the error text.
 */
package registration.chat

import android.content.Context
import android.util.Patterns
import chat.ChatAnswerValidator
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.auth.registration.steps.RegistrationChatStepType

class EmailStepHandler(private val context: Context) : ChatAnswerValidator {
    override fun createReply(userAnswer: Any): ChatMessage {
        // A non-String answer is echoed as an empty string.
        return ChatMessage.StepMessage(
            (userAnswer as? String)?.let { it } ?: "",
            RegistrationChatStepType.EMAIL
        )
    }

    override fun isValid(userAnswer: Any): Boolean {
        return (userAnswer as? String)?.let { email ->
            Patterns.EMAIL_ADDRESS.matcher(email).matches()
        } ?: true
    }

    override fun getErrorMessage(userAnswer: Any): String {
        // The same tooltip is returned whatever the answer was.
        return context.getString(R.string.chat_email_tooltip)
    }
}
