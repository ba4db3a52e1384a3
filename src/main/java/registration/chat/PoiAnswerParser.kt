/*
 * Wraps the user's POI answer as a step message tagged POI; the answer must be a String, or the
 * cast throws.
 */
package registration.chat

import com.landarix.nagapay.presentation.auth.registration.steps.RegistrationChatStepType
import chat.ChatAnswerValidator

class PoiAnswerParser : ChatAnswerValidator {

    override fun createReply(userAnswer: Any): ChatMessage {
        return ChatMessage.StepMessage(
            text = userAnswer as String,
            step = RegistrationChatStepType.POI
        )
    }
}
