package app.inputs

import app.ui.util.focusAndMoveCursorToEnd
import app.ui.util.setTextValue
import kotlin.math.max
import kotlin.math.min

/**
 * Handles a text change in the PIN field at `index`; each field holds one character.
 */
class DigitInputHandler(private val pinState: PinInputView, private val index: Int) : (String) -> Unit {
  override fun invoke(text: String) {
    // Any edit clears a shown error.
    pinState.setError(false)

    when (text.length) {
      0 -> {
        // user pressed backspace: move cursor to the previous digit
        val prevDigitIndex = max(0, index - 1)
        pinState.digits[prevDigitIndex].focusAndMoveCursorToEnd()
        pinState.pinDigits[index] = ' '
      }

      1 -> {
        // user wrote a digit: move cursor to the next digit
        val nextDigitIndex = min(pinState.digits.lastIndex, index + 1)
        pinState.digits[nextDigitIndex].focusAndMoveCursorToEnd()
        pinState.pinDigits[index] = text[0]

        // remember whether the last pin digit has been filled
        pinState.pinEntered = index == pinState.digits.lastIndex

        // if last digit -> emulate pin was entered
        pinState.onPinEntered(pinState.digits.lastIndex == index)
      }

      else -> {
        // user is copying-pasting several digits: spread them over the fields

        pinState.digits[index].setTextValue(text.substring(0, 1)) // first digit from clipboard
        pinState.digits[min(pinState.digits.lastIndex, index + 1)] // next digit changes too
          .setTextValue(text.substring(text.lastIndex)) // last clipboard digit
      }
    }
  }
}
