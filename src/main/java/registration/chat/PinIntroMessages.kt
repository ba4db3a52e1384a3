/*
 * Supplies a one-item list holding the localized PIN prompt, building a new list on each invoke
 * call.
 */
package registration.chat

import android.content.Context
import com.landarix.nagapay.R
import registration.chat.ChatMessage

class PinIntroMessages(private val context: Context) : () -> ArrayList<ChatMessage> {
    override fun invoke(): ArrayList<ChatMessage> =
        arrayListOf(
            ChatMessage.TextMessage(context.getString(R.string.chat_pin)),
        )
}
