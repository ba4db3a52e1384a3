/*
 * Turns a selected country code into a nationality bubble showing that country's name. Lookup is
 * by exact code in the given list, and first throws NoSuchElementException when no country
 * matches.
 */
package registration.chat

import com.landarix.nagapay.presentation.auth.registration.steps.RegistrationChatStepType
import com.landarix.nagapay.presentation.entity.Country
import chat.ChatAnswerValidator

class NationalityAnswerMapper(private val countries: ArrayList<Country>) : ChatAnswerValidator {
    override fun createReply(userAnswer: Any): ChatMessage {
        val countryCode = userAnswer as String
        val name = countries.first { it.code == countryCode }.name
        return ChatMessage.StepMessage(name, RegistrationChatStepType.NATIONALITY)
    }
}
