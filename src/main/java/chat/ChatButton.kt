package chat

/**
 * A button offered as an answer in the registration chat. The first enabled button is shown as
 * the primary one and the first disabled button as the secondary one.
 */
open class ChatButton(val text: String, val enabled: Boolean) {

    val isEnabled: Boolean get() = enabled

    val label: String get() = text

    /** A button that answers with the last accepted answer again, e.g. "try again". */
    class ValueChatButton(text: String, enabled: Boolean) : ChatButton(text, enabled)
}
