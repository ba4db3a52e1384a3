package registration.chat

import android.content.Context
import com.landarix.nagapay.R

/**
 * Returns a list holding one prompt, in the same shape as other intro providers.
 */
class PinIntroMessages(private val context: Context) : () -> Any {
    override fun invoke(): Any =
        arrayListOf(
            RegistrationMessage.TextMessage(context.getString(R.string.chat_pin)),
        )
}
