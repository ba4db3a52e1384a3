package registration.chat

import android.content.Context
import chat.ActionType
import chat.ChatAction
import chat.ChatReply
import chat.ChatResponse
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.Country
import java.util.ArrayList

/**
 * **CountryAnswerHandler** — handles the selected country: confirms the step when the country
 * is supported and visible, otherwise shows the country picker again.
 */
class CountryAnswerHandler(
    private val countries: ArrayList<Country>,
    private val context: Context,
) : ChatAction {
    /**
     * Finds the selected country and either:
     * - confirms the step if the country is supported and visible, or
     * - returns a response naming the selected country with a fresh [ChatReply.CountryListReply],
     *   so another country can be picked.
     *
     * @param userAnswer The country `code` string of the selected country.
     * @return A [ChatResponse.ConfirmMessage] for an accepted country, otherwise a response with the country picker.
     * @throws NoSuchElementException if no country matches [userAnswer].
     */
    override suspend fun execute(userAnswer: Any): ChatResponse {
        // An answer that is null or not a String fails the cast, and an unknown code makes `first`
        // throw NoSuchElementException.
        val country = countries.first { it.code == userAnswer as String }

        // This condition matches CountryAnswerMapper.isValid and is the negation of isTerminal, so
        // the three must stay in step.
        return if (country.isSupported && country.isVisible)
            ChatResponse.ConfirmMessage()
        else
            ChatResponse(
                reply = ChatReply.CountryListReply(
                    enabled = true,
                    placeholder = context.getString(R.string.chat_country_placeholder),
                    mapper = CountryAnswerMapper(countries),
                    countries = countries,
                    onAnswer = CountryAnswerHandler(countries, context),
                ),
                actionType = ActionType.NamedType(countries.first { it.code == userAnswer }.name),
            )
    }

    /**
     * Terminal only when the selected country is not supported or not visible.
     *
     * @param payload The country `code` string of the selected country.
     * @throws NoSuchElementException if no country matches [payload].
     */
    override fun isTerminal(payload: Any) = !(countries.first { it.code == payload as String }.isSupported)
            || !(countries.first { it.code == payload }.isVisible)
}
