package registration.chat

import android.content.Context
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.DocumentType

/**
 * Messages asking the user to provide the front picture side of his National Identification Card.
 */
class NationalIdFrontIntro(private val context: Context) : () -> ArrayList<ChatMessage> {

    /**
     * Returns two text messages followed by an ImageMessage for ID_FRONT. Strings are read and a
     * new list is built on every call.
     */
    override fun invoke(): ArrayList<ChatMessage> {
        val message = context.getString(R.string.chat_national_id_front)
        val messageTwo = context.getString(R.string.chat_info_placeholder)

        return arrayListOf(
            ChatMessage.TextMessage(message),
            ChatMessage.TextMessage(messageTwo),
            ChatMessage.ImageMessage(DocumentType.ID_FRONT)
        )
    }
}
