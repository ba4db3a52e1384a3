/*
 * Turns send on for any non-empty string and off for an empty one.
 */
package app.inputs

import com.landarix.nagapay.presentation.ui.chatInput.ChatInputView

class SendEnabledOnTextChange(private val view: ChatInputView) : (String) -> Unit {
    override fun invoke(string: String) {
        view.setSendEnabled(string.isNotEmpty())
    }
}
