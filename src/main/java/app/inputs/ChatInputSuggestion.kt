/*
 * Id and value pair; SuggestionAdapter shows value as the row text.
 */
package app.inputs

data class ChatInputSuggestion(
    val id: String,
    val value: String,
)
