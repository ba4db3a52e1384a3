/*
 * Validates a typed last name and turns an accepted one into a last-name step message.
 * getErrorMessage picks the tooltip that matches why isValid rejects the name.
 */
package registration.chat

import android.content.Context
import chat.ChatAnswerValidator
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.auth.registration.steps.RegistrationChatStepType
import java.util.regex.Pattern
import registration.chat.ChatMessage

class LastNameStep(private val context: Context) : ChatAnswerValidator {

    override fun isValid(userAnswer: Any): Boolean {
        val name = userAnswer as String
        // Accepts 1 to 60 characters drawn only from ASCII letters, spaces and hyphens. For
        // example, "Van Dyke" passes, "Müller" fails the pattern and a 61-letter name fails the
        // length check.
        return name.isNotEmpty() &&
                name.length <= 60 &&
                Pattern.compile("[a-zA-Z \\-]*").matcher(name).matches()
    }

    /**
     * Checks in the same order as isValid: empty first, then over 60 characters, and any other
     * failure is blamed on non-English characters.
     */
    override fun getErrorMessage(userAnswer: Any): String = when (userAnswer as String) {
        "" -> context.getString(R.string.chat_last_name_tooltip)
        else -> {
            if (userAnswer.length > 60){
                context.getString(R.string.chat_last_name_tooltip_length)
            } else {
                context.getString(R.string.chat_use_only_english)
            }

        }
    }

    override fun createReply(userAnswer: Any): ChatMessage =
        ChatMessage.StepMessage(userAnswer as String, RegistrationChatStepType.LAST_NAME)
}
