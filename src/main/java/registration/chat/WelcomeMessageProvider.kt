/*
 * Produces the two welcome messages, and the first one has the app name highlighted. The localized
 * welcome template is cut before the first occurrence of the app name. The name is appended, and
 * bold and colour spans are set over its characters only. Template text after the name is not
 * shown.
 */
package registration.chat

import android.content.Context
import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.landarix.nagapay.R

class WelcomeMessageProvider(private val context: Context) : () -> ArrayList<ChatMessage> {
    override fun invoke(): ArrayList<ChatMessage> {
        val appName = context.getString(R.string.app_name)
        return arrayListOf<ChatMessage>(
            ChatMessage.TextMessage(
                SpannableStringBuilder()
                    .append(
                        context.getString(R.string.chat_welcome, appName)
                            .substringBefore(appName)
                    )
                    .let {
                        val bold = StyleSpan(Typeface.BOLD)
                        // Both spans start at the length before the name is appended, so a
                        // 7-character prefix and a 4-letter name give spans over 7..11.
                        val startIndex = it.length
                        val color = ForegroundColorSpan(context.getColor(R.color.bright_red))
                        val colorStartIndex = it.length
                        it.append(appName)
                        it.setSpan(
                            color,
                            colorStartIndex,
                            it.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        it.setSpan(
                            bold,
                            startIndex,
                            it.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        return@let it
                    }
            ),
            ChatMessage.TextMessage(context.getString(R.string.chat_welcome_2))
        )
    }
}
