/*
 * Builds, on each call, a fresh list of the messages that open the passport step: the passport
 * prompt, an info placeholder text and an image message tied to DocumentType.PASSPORT.
 */
package registration.chat

import android.content.Context
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.DocumentType

class PassportOptionsProvider(
    private val context: Context
) : () -> ArrayList<ChatMessage> {
    override fun invoke(): ArrayList<ChatMessage> {
        val options = arrayListOf<ChatMessage>(
            ChatMessage.TextMessage(context.getString(R.string.chat_passport)),
            ChatMessage.TextMessage(context.getString(R.string.chat_info_placeholder)),
            ChatMessage.ImageMessage(DocumentType.PASSPORT)
        )

        return options
    }

}
