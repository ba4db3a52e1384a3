package app.registration.chat

import chat.ChatReply
import com.landarix.nagapay.presentation.auth.registration.RegistrationChatFragment
import com.landarix.nagapay.presentation.entity.Phone

/**
 * For a phone reply, builds a [Phone] from the selected country code and the trimmed text and submits it.
 * Otherwise submits the trimmed text itself.
 */
internal class PhoneSubmitHandler(
    private val fragment: RegistrationChatFragment,
    private val state: ChatReply,
) : (String) -> Unit {
    override fun invoke(phoneString: String) {
        // Both branches trim the text. The country code is read when this runs, not when the
        // handler is built.
        fragment.viewModel.processUserReply(
            if (state is ChatReply.CountrySelectedReply) Phone(
                fragment.binding.chatInput.phoneCountry.phoneCode,
                phoneString.trim()
            )
            else phoneString.trim()
        )
    }
}
