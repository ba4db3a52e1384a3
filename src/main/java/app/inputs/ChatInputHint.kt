/*
 * Closed set of chat input hint variants, each carrying only what its kind needs: a hint string,
 * suggestion strings, countries or one country; NoHint and Dismiss carry nothing.
 */
package app.inputs

import com.landarix.nagapay.presentation.entity.Country

sealed class ChatInputHint {
    object NoHint : ChatInputHint()
    data class Text(val hint: String) : ChatInputHint()

    data class Email(val hint: String, val suggestions: ArrayList<String>) : ChatInputHint()

    object Dismiss : ChatInputHint()

    data class PickCountry(val hint: String, val countries: ArrayList<Country>) : ChatInputHint()

    data class SelectText(val hint: String, val suggestions: ArrayList<String>) : ChatInputHint()
    data class Phone(val country: Country) : ChatInputHint()
}
