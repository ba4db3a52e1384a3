/*
 * Hides the soft keyboard for one EditText and clears its focus, then reports the PIN as entered
 * again when needed.
 */
package app.inputs

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

class HideKeyboardAction(
  private val it: EditText,
  private val pinState: PinInputView
) : () -> Unit {

  override fun invoke() {
    val keyboardManager: InputMethodManager = it.context.getSystemService(
      Context.INPUT_METHOD_SERVICE
    ) as InputMethodManager

    keyboardManager.hideSoftInputFromWindow(it.windowToken, 0)
    it.clearFocus()
    // DigitInputHandler sets pinEntered when a digit lands in the last field.
    if (pinState.pinEntered) {
      pinState.onPinEntered(true) // - emulate pin was entered by user
    }
  }
}
