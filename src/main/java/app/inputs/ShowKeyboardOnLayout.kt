package app.inputs

import android.view.View

/**
 * Focuses the code input and shows the keyboard once the view has been laid out.
 */
class ShowKeyboardOnLayout(private val pinState: PinInputView) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        view.removeOnLayoutChangeListener(this)
        pinState.focusAndShowKeyboard()
    }
}
