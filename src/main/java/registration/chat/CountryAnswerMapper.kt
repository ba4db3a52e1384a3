package registration.chat

import chat.ChatAnswerValidator
import com.landarix.nagapay.presentation.auth.registration.steps.RegistrationChatStepType
import com.landarix.nagapay.presentation.entity.Country
import java.util.ArrayList

/**
 * **CountryAnswerMapper** — creates the chat step message and validates the user's country selection.
 *
 * Validation confirms the selected [Country] is both `supported` and `visible`.
 *
 * @property countries Full list of countries; used to resolve the code to a name.
 */
class CountryAnswerMapper(private val countries: ArrayList<Country>) : ChatAnswerValidator {
    /**
     * Creates a chat step message showing the selected country's name.
     *
     * Resolves [userAnswer] (a country code) to the country's full name for display.
     *
     * @param userAnswer The selected country code `String`.
     * @return A [ChatMessage.StepMessage] with the country name.
     * @throws NoSuchElementException if no country matches [userAnswer].
     */
    override fun createReply(userAnswer: Any) = ChatMessage.StepMessage(countries.first { it.code == userAnswer as String }.name, RegistrationChatStepType.COUNTRY)

    /**
     * Valid only for countries where both `isSupported` and `isVisible` are `true`.
     *
     * @param userAnswer The selected country code `String`.
     * @return `true` if the selected country is supported and visible.
     * @throws NoSuchElementException if no country matches [userAnswer].
     */
    override fun isValid(userAnswer: Any) = countries.first { it.code == userAnswer as String }.let { it.isSupported && it.isVisible }
}
