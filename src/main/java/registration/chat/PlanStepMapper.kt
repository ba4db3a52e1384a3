package registration.chat

import android.content.Context
import chat.ChatAnswerValidator
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.auth.registration.steps.RegistrationChatStepType
import com.landarix.nagapay.presentation.entity.NagaPlanType

/**
 * Echoes the chosen plan: the basic title for BASIC_MONTHLY, the premium title for any other
 * plan, nothing for other answers.
 */
class PlanStepMapper(private val context: Context) : ChatAnswerValidator {

    override fun createReply(userAnswer: Any): ChatMessage =
        if (userAnswer is NagaPlanType) {
            val title = when (userAnswer) {
                NagaPlanType.BASIC_MONTHLY -> context.getString(R.string.chat_plan_basic)
                else -> context.getString(R.string.chat_plan_premium)
            }
            ChatMessage.StepMessage(title, RegistrationChatStepType.PLAN)
        } else {
            ChatMessage.StepMessage("", RegistrationChatStepType.PLAN)
        }
}
