package app.ui.widgets

import app.ui.util.focusAndMoveCursorToEnd
import app.ui.util.setTextValue
import com.landarix.nagapay.presentation.ui.PinView
import kotlin.math.max
import kotlin.math.min

/**
 * Action to handle text changes for each PIN digit field
 */
class PinDigitWatcher(
    private val pinView: PinView,
    private val digitIndex: Int
) : (String) -> Unit {
    /**
     * cs is the whole text of the field at digitIndex.
     */
    override fun invoke(cs: String) {
        when (cs.length) {
            0 -> {
                // An empty field means a deletion: focus steps back one field, staying on the
                // first, and the PIN is reported incomplete.
                pinView.pinFields[max(0, digitIndex - 1)].focusAndMoveCursorToEnd()
                pinView.onPinEntered.invoke(false)
            }
            1 -> {
                // The index is clamped so the last field keeps focus instead of running past the
                // end.
                val editText = pinView.pinFields[min(pinView.pinFields.lastIndex, digitIndex + 1)]
                editText.focusAndMoveCursorToEnd()
                pinView.pinChars[digitIndex] = cs[0]
                // The PIN counts as entered only when the last field receives a digit.
                val digit = digitIndex == pinView.pinFields.lastIndex
                pinView.suppressChanges = digit
                pinView.onPinEntered.invoke(digit)
            }
            else -> {
                // Keep the first character here and pass the last one on to the next field
                pinView.pinFields[digitIndex].setTextValue(cs.substring(0, 1))
                pinView.pinFields[min(pinView.pinFields.lastIndex, digitIndex + 1)]
                    .setTextValue(cs.substring(cs.lastIndex))
            }
        }
    }
}
