/*
 * Supplies the single nationality prompt message, returned in a fresh list on each invocation.
 */
package registration.chat

import android.content.Context
import com.landarix.nagapay.R

class NationalityOptions(private val context: Context) : () -> MutableList<ChatMessage?> {
    override fun invoke(): MutableList<ChatMessage?> {
        return mutableListOf(
            ChatMessage.TextMessage(context.getString(R.string.chat_nationality)),
        )
    }
}
