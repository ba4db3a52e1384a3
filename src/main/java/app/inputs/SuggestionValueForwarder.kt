/*
 * Passes the picked suggestion's id, not its value, to the view's result listener.
 */
package app.inputs

import com.landarix.nagapay.presentation.ui.chatInput.ChatInputView

class SuggestionValueForwarder(
    private val view: ChatInputView
) : (ChatInputSuggestion) -> Unit {

    override fun invoke(item: ChatInputSuggestion) {
        view.onResultListener(item.id)
    }
}
