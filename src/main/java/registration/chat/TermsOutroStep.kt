/*
 * Turns any user answer into the fixed terms outro step message tagged with
 * RegistrationChatStepType.TERMS. The answer's own value is never read.
 */
package registration.chat

import android.content.Context
import chat.ChatAnswerValidator
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.auth.registration.steps.RegistrationChatStepType

class TermsOutroStep(
    private val context: Context
) : ChatAnswerValidator {

    override fun createReply(userAnswer: Any): ChatMessage {
        return ChatMessage.StepMessage(
            context.getString(R.string.chat_terms_outro),
            RegistrationChatStepType.TERMS
        )
    }

}
