/*
 * Supplies the first-name prompt: each call returns a new list holding one localized text message.
 */
package registration.chat

import android.content.Context
import com.landarix.nagapay.R

class FirstNameMessageProvider(private val context: Context) : () -> ArrayList<ChatMessage> {
    override fun invoke(): ArrayList<ChatMessage> {
        return arrayListOf<ChatMessage>(
            ChatMessage.TextMessage(context.getString(R.string.chat_first_name))
        )
    }
}
