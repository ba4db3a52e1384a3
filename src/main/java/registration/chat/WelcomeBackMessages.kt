package registration.chat

import android.content.Context
import com.landarix.nagapay.R
import registration.chat.ChatMessage as RegistrationMessage

/**
 * Yields two greetings in order, and firstName fills the first one.
 */
class WelcomeBackMessages(
    private val context: Context,
    private val firstName: String,
) : () -> ArrayList<RegistrationMessage> {
    override fun invoke(): ArrayList<RegistrationMessage> =
        arrayListOf(
            RegistrationMessage.TextMessage(context.getString(R.string.chat_welcome_back, firstName)),
            RegistrationMessage.TextMessage(context.getString(R.string.chat_welcome_back_2)),
        )
}
