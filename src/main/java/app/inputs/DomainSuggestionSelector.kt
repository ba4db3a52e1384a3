/*
 * Applies a picked email suggestion to the input, then puts the cursor at the end and hides the
 * suggestion list.
 */
package app.inputs

import app.ui.util.setGone
import com.landarix.nagapay.presentation.ui.chatInput.ChatInputView

class DomainSuggestionSelector(
    private val view: ChatInputView
) : (ChatInputSuggestion) -> Unit {

    override fun invoke(item: ChatInputSuggestion) {
        val s: String = if (item.value == ".com") {
            if (view.text.endsWith(".")) {
                view.text.substring(0, view.text.length - 1).also {
                    view.text = it
                }
            }

            view.text + item.value
        } else {
            view.text.substringBeforeLast('@') + item.value
        }
        view.text = s
        view.binding.editText.setSelection(view.text.length)
        view.binding.suggestionsList.setGone()
    }
}
