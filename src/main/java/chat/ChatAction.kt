package chat

/**
 * Handles an answer of the registration chat. A terminal answer skips validation and echo, and
 * only its action type is used.
 */
interface ChatAction {

    suspend fun execute(payload: Any): ChatResponse

    fun isTerminal(payload: Any): Boolean = false

    /** Accepts the answer. */
    class WaitAction : ChatAction {
        override suspend fun execute(payload: Any): ChatResponse = ChatResponse.ConfirmMessage()
    }
}
