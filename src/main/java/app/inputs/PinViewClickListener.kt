package app.inputs

import android.view.View

/**
 * Taps on the code input: 0 (the view) focuses the first empty digit and shows the keyboard,
 * 1 (the "resend" link) asks for a new code.
 */
class PinViewClickListener(private val pinState: PinInputView, private val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> pinState.focusAndShowKeyboard()
            else -> pinState.onResendCode()
        }
    }
}
