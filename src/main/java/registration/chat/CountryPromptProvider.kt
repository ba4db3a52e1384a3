/*
 * Supplies the country step's opening prompt as a one-element message list built from a string
 * resource.
 */
package registration.chat

import android.content.Context
import com.landarix.nagapay.R

class CountryPromptProvider(
    private val context: Context
) : () -> ArrayList<ChatMessage?> {

    override fun invoke(): ArrayList<ChatMessage?> {
        return arrayListOf(
            ChatMessage.TextMessage(context.getString(R.string.chat_country))
        )
    }
}
