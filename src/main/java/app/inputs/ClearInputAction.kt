/*
 * Ignores the given text and empties the view's edit text in place, if it has any.
 */
package app.inputs

import com.landarix.nagapay.presentation.ui.chatInput.ChatInputView

class ClearInputAction(private val view: ChatInputView) : (String) -> Unit {
    override fun invoke(text: String) {
        view.binding.editText.text?.clear()
    }
}
