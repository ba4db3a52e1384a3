/*
 * Hides the keyboard through the input bar's root view, then hands a ScrollToLatestCallback to the
 * fragment's runWhenViewCreated.
 */
package app.registration.chat

import com.landarix.nagapay.presentation.auth.registration.RegistrationChatFragment
import app.ui.util.hideKeyboard
import app.ui.util.runWhenViewCreated

class ChatSetupRunnable constructor(val fragment: RegistrationChatFragment) :
    Runnable {
    override fun run() {
        fragment.hideKeyboard(fragment.binding.inputBar.rootView)
        fragment.runWhenViewCreated(
            ScrollToLatestCallback(
                fragment
            )
        )
    }
}
