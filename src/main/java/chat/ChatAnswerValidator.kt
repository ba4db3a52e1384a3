package chat

import registration.chat.ChatMessage

/**
 * Checks an answer of the registration chat and builds the message that echoes it.
 */
interface ChatAnswerValidator {

    fun createReply(userAnswer: Any): ChatMessage

    fun isValid(userAnswer: Any): Boolean = true

    /** The tooltip shown for an answer that [isValid] refuses; empty refuses it silently. */
    fun getErrorMessage(userAnswer: Any): String = ""

    /** Accepts every answer and echoes nothing. */
    object DefaultValidator : ChatAnswerValidator {
        override fun createReply(userAnswer: Any): ChatMessage = ChatMessage.EmptyMessage
    }
}
