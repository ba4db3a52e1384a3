package registration.chat

import android.content.Context
import app.extensions.countryName
import chat.ChatAnswerValidator
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.auth.registration.steps.RegistrationChatStepType
import com.landarix.nagapay.presentation.entity.RegistrationAddress

/**
 * Echoes the address step's answer: an entered address one part per line, a button tap as the
 * "yes" text. Same echo as the reply [AddressStep.createAddressStep] builds.
 */
class AddressAnswerMapper(private val context: Context) : ChatAnswerValidator {

    override fun createReply(userAnswer: Any): ChatMessage {
        if (userAnswer is RegistrationAddress) {
            val street = if (userAnswer.streetTwo.isNotEmpty()) "${userAnswer.streetOne}\n${userAnswer.streetTwo}"
            else userAnswer.streetOne
            return ChatMessage.StepMessage(
                "$street\n${userAnswer.city} ${userAnswer.countryCode.countryName()}\n${userAnswer.zip}",
                RegistrationChatStepType.ADDRESS
            )
        }
        return ChatMessage.StepMessage(context.getString(R.string.chat_address_yes), RegistrationChatStepType.ADDRESS)
    }
}
