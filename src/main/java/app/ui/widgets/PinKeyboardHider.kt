package app.ui.widgets

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.landarix.nagapay.presentation.ui.PinView

/**
 * Action to hide keyboard, clear focus, and deliver onDone callback
 * when suppressChanges is set
 */
class PinKeyboardHider(
    private val editText: EditText,
    private val pinView: PinView
) : () -> Unit {
    /**
     * onDonePressed fires only when suppressChanges is set, which PinDigitWatcher does once the
     * last field gets a digit.
     */
    override fun invoke() {
        val inputMethodManager =
            editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
        editText.clearFocus()
        if (pinView.suppressChanges) {
            pinView.onDonePressed.invoke()
        }
    }
}
