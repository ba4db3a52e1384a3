/*
 * Supplies the prompt for the additional-title step: each call returns a new list holding one
 * localized text message.
 */
package registration.chat

import android.content.Context
import com.landarix.nagapay.R

class AdditionalTitleProvider(private val context: Context) : () -> ArrayList<ChatMessage> {
    override fun invoke(): ArrayList<ChatMessage> {
        return arrayListOf<ChatMessage>(
            ChatMessage.TextMessage(context.getString(R.string.chat_additional_title))
        )
    }
}
