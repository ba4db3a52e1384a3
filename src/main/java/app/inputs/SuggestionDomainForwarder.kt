/*
 * Passes the picked suggestion's value, not its id, to the view's result listener.
 */
package app.inputs

import com.landarix.nagapay.presentation.ui.chatInput.ChatInputView

class SuggestionDomainForwarder(
    private val view: ChatInputView
) : (ChatInputSuggestion) -> Unit {

    override fun invoke(item: ChatInputSuggestion) {
        view.onResultListener(item.value)
    }
}
