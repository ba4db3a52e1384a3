package registration.chat

/**
 * Returns a new, empty message list each time it is invoked.
 */
val EmptyListProvider = { arrayListOf<ChatMessage?>() }
