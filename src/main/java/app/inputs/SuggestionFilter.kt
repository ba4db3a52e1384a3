/*
 * Narrows the view's suggestions to those whose value contains the search text, ignoring case, and
 * shows either the list or the empty-state view.
 */
package app.inputs

import app.ui.util.setVisibleOrGone
import app.ui.util.setVisibleOrInvisible
import app.data.repository.copyList
import com.landarix.nagapay.presentation.ui.chatInput.ChatInputView

class SuggestionFilter(
    private val view: ChatInputView
) : (String) -> Unit {

    override fun invoke(search: String) {
        // An empty search matches every suggestion, because every string contains the empty
        // string.
        val result = view.suggestions.filter { it.value.contains(search, true) }
        val list = result.copyList()
        view.binding.suggestionEmpty.setVisibleOrGone(list.isEmpty())
        // Making the list invisible rather than gone keeps its space in the layout while the empty
        // view shows.
        view.binding.suggestionsList.setVisibleOrInvisible(list.isNotEmpty())
        if (list.isNotEmpty()) {
            view.suggestionAdapter.submit(list)
            view.binding.suggestionsList.scrollToPosition(0)
        }
    }
}
