/*
 * Formats a remaining time in milliseconds as mm:ss, puts it into the resend message with the time
 * in the accent colour, and shows the counter unless an error is set.
 */
package app.inputs

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import app.extensions.applySpan
import app.extensions.formatDate
import app.ui.util.setVisibleOrGone
import com.landarix.nagapay.R
import java.util.Date

class ResendTimerUpdate(private val pinState: PinInputView, private val context: Context) : (Long) -> Unit {
  override fun invoke(p1: Long) {
    // 125000 ms gives 02:05; minutes wrap at 60.
    val time = "%02d:%02d".format(p1 / 60000 % 60, p1 / 1000 % 60)
    val counterText = pinState.counterText

    val spannableMessage = SpannableString(context.getString(R.string.chat_pin_resend_code_timer_s, time))
    spannableMessage.applySpan(ForegroundColorSpan(pinState.colorTextAccent), time, false)

    counterText.text = spannableMessage

    pinState.counterText.setVisibleOrGone(!pinState.error)
  }
}
