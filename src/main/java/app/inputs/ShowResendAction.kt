/*
 * Hides the countdown and shows the resend text unless an error is set.
 */
package app.inputs

import app.ui.util.setGone
import app.ui.util.setVisibleOrInvisible

class ShowResendAction(private val pinState: PinInputView) : () -> Unit {

  override fun invoke() {
    pinState.counterText.setGone()
    pinState.resendText.setVisibleOrInvisible(!pinState.error)
  }
}
