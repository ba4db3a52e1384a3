/*
 * Refreshes the email domain suggestions as the user types, and allows sending only for non-empty
 * input.
 */
package app.inputs

import app.ui.util.setVisible
import app.ui.util.setVisibleOrGone
import app.data.repository.copyList
import com.landarix.nagapay.presentation.ui.chatInput.ChatInputView

class EmailSuggestionUpdater(
    private val view: ChatInputView
) : (String) -> Unit {

    override fun invoke(email: String) {
        view.setSendEnabled(email.isNotEmpty())
        // This is empty when there is no '@' or nothing follows it, and that case shows the full
        // unfiltered suggestion list.
        val text = email.substringAfter("@", "")
        if (text.isNotEmpty()) {
            // Compares the typed domain, ignoring case, with the part of each suggestion after its
            // '@'. For example, "gm" matches a value ending in "@gmail.com".
            val result = view.suggestions.filter { it.value.substringAfter("@").startsWith(text, true) }
            var list = result.copyList()
            // Offers ".com" while the domain has no dot or ends right after its first one, as in
            // "mail" or "mail.", but not "mail.c".
            if (!text.contains(".") || text.substringAfter(".", "").isEmpty()) {
                list.add(ChatInputSuggestion("", ".com"))
            }
            // The list can still be empty when the domain already has text after a dot and no
            // suggestion matches.
            view.binding.suggestionsList.setVisibleOrGone(list.isNotEmpty())
            if (list.isNotEmpty()) {
                view.suggestionAdapter.submit(list)
                view.binding.suggestionsList.scrollToPosition(0)
            }
        } else {
            view.binding.suggestionsList.setVisible()
            view.suggestionAdapter.submit(view.suggestions)
            view.binding.suggestionsList.scrollToPosition(0)
        }
        return
    }
}
