/*
 * A function object with the same body as ScrollToLatestAction; ChatSetupRunnable uses it to
 * scroll the chat to its last item.
 */
package app.registration.chat

import com.landarix.nagapay.presentation.auth.registration.RegistrationChatFragment

class ScrollToLatestCallback constructor(val fragment: RegistrationChatFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.binding.chat.scrollToPosition((fragment.binding.chat.adapter?.itemCount ?: 0) - 1)
    }
}
