/*
 * Builds the terms step prompt as a single text message whose two link phrases are colored and
 * carry their own spans. A local extension appends each phrase from a string resource and marks
 * only the appended range with a foreground color and with the span its lambda creates, while the
 * joining text stays plain.
 */
package registration.chat

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.registration.state.RegistrationState
import com.landarix.nagapay.R

class TermsPromptProvider(
    private val context: Context,
    private val registrationState: RegistrationState
) : () -> ArrayList<ChatMessage?> {

    override fun invoke(): ArrayList<ChatMessage?> {
        return arrayListOf(
            ChatMessage.TextMessage(buildSpanText())
        )
    }

    private fun buildSpanText(): SpannableStringBuilder {
        // Appends the string [resId] colored with [resColor] and covered by the span from [ss].
        fun SpannableStringBuilder.span(
            resId: Int,
            resColor: Int,
            style: Int = Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
            ss: () -> Any
        ): SpannableStringBuilder = this.apply {
            val color = context.getColor(resColor)
            val span = ForegroundColorSpan(color)
            val spanCodeStart = length
            val newSpan = ss.invoke()
            // Both offsets are taken before the append, so if the builder holds 20 chars and the
            // phrase has 10, both spans cover 20 to 30.
            val start = length
            append(context.getString(resId))
            setSpan(newSpan, start, length, style)
            setSpan(span, spanCodeStart, length, style)
        }

        // The chain appends in reading order, so each phrase's offsets start where the previous
        // text ended.
        return SpannableStringBuilder(context.getString(R.string.chat_terms_1))
            .span(R.string.chat_terms_terms_of_condition, R.color.electric_blue) {
                TermsLinkSpan(context, registrationState)
            }
            .append(context.getString(R.string.chat_terms_2))
            .span(R.string.chat_terms_privacy_policy, R.color.electric_blue) {
                PrivacyLinkSpan(context, registrationState)
            }
    }
}
