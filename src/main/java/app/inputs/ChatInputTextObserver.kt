/*
 * Forwards each text change to the view, calling onInputChanged before onTextChanged.
 */
package app.inputs

import com.landarix.nagapay.presentation.ui.chatInput.ChatInputView

class ChatInputTextObserver(
    private val view: ChatInputView
) : (String) -> Unit {

    override fun invoke(text: String) {
        view.onInputChanged(text)
        view.onTextChanged(text)
    }
}
