/*
 * No-op suggestion click callback, the initial SuggestionAdapter.onSuggestionClick.
 */
package app.inputs

object DefaultSuggestionClickHandler : Function1<ChatInputSuggestion, Unit> {
    override fun invoke(p1: ChatInputSuggestion) {

    }
}
