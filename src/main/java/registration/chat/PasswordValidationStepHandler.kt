/*
 * Checks the password answer against three rules: length 8 to 15, at least one uppercase letter
 * and at least one digit. It supplies the message for the first rule broken, checked in that
 * order. The reply echoes the answer as a PasswordMessage tagged PASSWORD, and non-String answers
 * become an empty string.
 */
package registration.chat

import android.content.Context
import chat.ChatAnswerValidator
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.auth.registration.steps.RegistrationChatStepType

class PasswordValidationStepHandler(private val context: Context) : ChatAnswerValidator {
    override fun createReply(userAnswer: Any): ChatMessage {
        return ChatMessage.PasswordMessage(
            userAnswer as? String ?: "",
            RegistrationChatStepType.PASSWORD
        )
    }

    override fun isValid(userAnswer: Any): Boolean {
        // Non-String answers count as valid. For example, "Secret12" passes with 8 characters, an
        // uppercase S and digits, while "secret12" fails because it has no uppercase letter.
        return (userAnswer as? String)?.let {
            var uppercase = false
            for (char in it) {
                if (char.isLetter() && char.isUpperCase()) {
                    uppercase = true
                    break
                }
            }
            var number = false
            for (char in it) {
                if (char.isDigit()) {
                    number = true
                    break
                }
            }
            // Both length bounds are inclusive: 8 and 15 pass, and 16 fails.
            it.length in 8..15 && uppercase && number == true
        } ?: true
    }

    override fun getErrorMessage(userAnswer: Any): String {
        return (userAnswer as? String)?.let {
            // Length is reported first, so "abc" gets the length tooltip even though it also lacks
            // an uppercase letter and a digit.
            if (it.length < 8 || it.length > 15) {
                context.getString(R.string.chat_password_tooltip_length)
            } else {
                var uppercase = false
                for (char in it) {
                    if (char.isLetter() && char.isUpperCase()) {
                        uppercase = true
                        break
                    }
                }
                if (!uppercase) {
                    context.getString(R.string.chat_password_tooltip_uppercase)
                } else {
                    var number = false
                    for (char in it) {
                        if (char.isDigit()) {
                            number = true
                            break
                        }
                    }
                    if (!number) {
                        context.getString(R.string.chat_password_tooltip_number)
                    } else {
                        ""
                    }
                }
            }
        } ?: ""
    }
}
