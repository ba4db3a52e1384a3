/*
 * Enables the view's send action only when the text is non-empty, and whitespace counts as
 * content.
 */
package app.inputs

import com.landarix.nagapay.presentation.ui.chatInput.ChatInputView

class SendEnabledOnInputChange(private val view: ChatInputView) : (String) -> Unit {
    override fun invoke(text: String) {
        view.setSendEnabled(text.isNotEmpty())
    }
}
