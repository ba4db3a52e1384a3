/*
 * Supplies the proof-of-address intro in display order: two prompt texts, a placeholder info text,
 * then an image message for the address document type.
 */
package registration.chat

import android.content.Context
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.DocumentType

class ProofOfAddressOptions(private val context: Context) : () -> MutableList<ChatMessage?> {
    override fun invoke(): MutableList<ChatMessage?> {
        return mutableListOf(
            ChatMessage.TextMessage(context.getString(R.string.chat_por)),
            ChatMessage.TextMessage(context.getString(R.string.chat_por_2)),
            ChatMessage.TextMessage(context.getString(R.string.chat_info_placeholder)),
            ChatMessage.ImageMessage(DocumentType.ADDRESS),
        )
    }
}
