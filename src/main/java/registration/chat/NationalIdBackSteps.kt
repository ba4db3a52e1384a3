/*
 * Produces the chat messages for the national ID back-side step: two localized text prompts
 * followed by an image message for DocumentType.ID_BACK, in that order, as a new list on every
 * call.
 */
package registration.chat

import android.content.Context
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.DocumentType
import registration.chat.ChatMessage.ImageMessage
import registration.chat.ChatMessage.TextMessage

class NationalIdBackSteps(private val context: Context) : () -> ArrayList<ChatMessage> {
    override fun invoke(): ArrayList<ChatMessage> {
        return arrayListOf(
            TextMessage(context.getString(R.string.chat_national_id_back)),
            TextMessage(context.getString(R.string.chat_info_placeholder)),
            ImageMessage(DocumentType.ID_BACK)
        )
    }
}
