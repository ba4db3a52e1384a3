package app.registration.chat

import com.landarix.nagapay.presentation.auth.registration.RegistrationChatFragment

class ScrollToLatestAction constructor(val fragment: RegistrationChatFragment) :
    () -> Unit {
    override fun invoke() {
        // itemCount - 1 is the last adapter position, and it is -1 when the list is empty.
        fragment.binding.messageList.j0(fragment.adapter.itemCount - 1)
    }
}
