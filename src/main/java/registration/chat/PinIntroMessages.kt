package registration.chat

import android.content.Context
import com.landarix.nagapay.R
import registration.chat.ChatMessage as RegistrationMessage

/**
 * Returns a list holding one prompt, in the same shape as other intro providers.
 */
class PinIntroMessages(private val context: Context) : () -> ArrayList<RegistrationMessage> {
    override fun invoke(): ArrayList<RegistrationMessage> =
        arrayListOf(
            RegistrationMessage.TextMessage(context.getString(R.string.chat_pin)),
        )
}
