package chat

import com.landarix.nagapay.presentation.entity.Country

/**
 * The answer the registration chat waits for: how the screen asks for it, how it is checked and
 * what handles it. [isRequired] marks answers that may be edited again from the chat.
 */
sealed class ChatReply(
    private val required: Boolean,
    private val validator: ChatAnswerValidator,
    private val action: ChatAction
) {
    fun isRequired(): Boolean = required

    fun getValidator(): ChatAnswerValidator = validator

    fun getAction(): ChatAction = action

    /** No input is shown. */
    class EmptyReply : ChatReply(false, ChatAnswerValidator.DefaultValidator, ChatAction.WaitAction())

    /** No input is needed: the screen answers at once. */
    class WaitingReply : ChatReply(false, ChatAnswerValidator.DefaultValidator, ChatAction.WaitAction())

    /** Buttons and inputs are hidden while the steps change. */
    class SilentReply : ChatReply(false, ChatAnswerValidator.DefaultValidator, ChatAction.WaitAction())

    /** Answer buttons. */
    class ButtonReply(
        enabled: Boolean,
        rules: ChatAnswerValidator = ChatAnswerValidator.DefaultValidator,
        val options: List<ChatButton>,
        action: ChatAction
    ) : ChatReply(enabled, rules, action)

    /** Text input with suggestions to complete it, e.g. e-mail domains. */
    class ChoiceReply(
        enabled: Boolean,
        rules: ChatAnswerValidator,
        val title: String,
        val options: ArrayList<String>,
        action: ChatAction
    ) : ChatReply(enabled, rules, action)

    /** Text input, with answers to pick from when [suggestions] is not empty. */
    class SuggestionReply(
        enabled: Boolean,
        rules: ChatAnswerValidator,
        val optional: Boolean = false,
        val text: String,
        val suggestions: ArrayList<String> = arrayListOf(),
        suggestionAction: ChatAction
    ) : ChatReply(enabled, rules, suggestionAction)

    /** Country search. */
    class CountryListReply(
        enabled: Boolean,
        val placeholder: String,
        mapper: ChatAnswerValidator,
        val countries: ArrayList<Country>,
        onAnswer: ChatAction
    ) : ChatReply(enabled, mapper, onAnswer)

    /** Phone number input for the chosen [country]. */
    class CountrySelectedReply(
        requirePhone: Boolean,
        validator: ChatAnswerValidator,
        val router: ChatAction,
        initialCountry: Country
    ) : ChatReply(requirePhone, validator, router) {
        var country: Country = initialCountry
    }

    /** Code input on the PIN view. */
    class PlainReply(
        answerValidator: ChatAnswerValidator,
        chosenAction: ChatAction
    ) : ChatReply(false, answerValidator, chosenAction)

    /** Password input. */
    class OpenReply(
        enabled: Boolean,
        rules: ChatAnswerValidator,
        action: ChatAction
    ) : ChatReply(enabled, rules, action)

    /** Handled without input: the screen answers at once. */
    class CustomReply(action: ChatAction) :
        ChatReply(false, ChatAnswerValidator.DefaultValidator, action)
}
