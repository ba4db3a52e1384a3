/*
 * Builds a two-message greeting for a returning user: the first localized text includes firstName
 * and the second is fixed. A new list is built on each invoke call.
 */
package registration.chat

import android.content.Context
import com.landarix.nagapay.R
import registration.chat.ChatMessage

class WelcomeBackMessages(
    private val context: Context,
    private val firstName: String,
) : () -> ArrayList<ChatMessage> {
    override fun invoke(): ArrayList<ChatMessage> =
        arrayListOf(
            ChatMessage.TextMessage(context.getString(R.string.chat_welcome_back, firstName)),
            ChatMessage.TextMessage(context.getString(R.string.chat_welcome_back_2)),
        )
}
