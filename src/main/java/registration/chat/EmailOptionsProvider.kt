/*
 * Supplies, on each call, a fresh list of the messages that open the email step; it holds only the
 * email prompt text.
 */
package registration.chat

import android.content.Context
import com.landarix.nagapay.R

class EmailOptionsProvider(
    private val context: Context
) : () -> ArrayList<ChatMessage> {
    override fun invoke(): ArrayList<ChatMessage> {
        val options = arrayListOf<ChatMessage>(
            ChatMessage.TextMessage(context.getString(R.string.chat_email))
        )

        return options
    }

}
