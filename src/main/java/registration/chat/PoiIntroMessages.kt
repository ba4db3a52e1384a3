/*
 * Supplies the single text message that opens the POI chat step, reading it from string resources
 * on each call.
 */
package registration.chat

import android.content.Context
import com.landarix.nagapay.R

class PoiIntroMessages(
    private val context: Context
) : () -> ArrayList<ChatMessage> {

    override fun invoke(): ArrayList<ChatMessage> {
        val message = context.getString(R.string.chat_poi)
        return arrayListOf(
            ChatMessage.TextMessage(message)
        )
    }
}
