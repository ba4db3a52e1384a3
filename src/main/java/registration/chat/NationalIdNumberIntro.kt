package registration.chat

import android.content.Context
import com.landarix.nagapay.R

/**
 * Messages asking the user to provide his National Identification Card Number.
 */
class NationalIdNumberIntro(private val context: Context) : () -> ArrayList<ChatMessage> {

    /**
     * The string is resolved from the given context on every call and wrapped in a one-element
     * list.
     */
    override fun invoke(): ArrayList<ChatMessage> {
        val message = context.getString(R.string.chat_national_id_number)
        return arrayListOf(
            ChatMessage.TextMessage(message)
        )
    }
}
