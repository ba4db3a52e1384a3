package registration.chat

import android.content.Context
import app.data.repository.AuthRepository
import chat.ActionType
import chat.ChatAction
import chat.ChatButton
import chat.ChatResponse as ChatMessage
import com.landarix.nagapay.R
import registration.chat.ChatMessage as RegistrationMessage

class PhoneChoiceStep(
    private val context: Context,
    private val repository: AuthRepository,
) : ChatAction {

    override suspend fun execute(payload: Any): ChatMessage {
        // The payload must be a ChatButton. The enabled one is email login and ends the chat. The
        // other re-asks the phone with the last country.
        return if ((payload as ChatButton).enabled) {
            ChatMessage.EndMessage()
        } else {
            ChatMessage(
                message = RegistrationMessage.TextMessage(
                    text = context.getString(R.string.chat_phone),
                ),
                reply = RegistrationPhoneStep.createInput(
                    context = context,
                    repository = repository,
                    initialCountry = RegistrationPhoneStep.selectedCountry,
                ),
                actionType = ActionType.BackType,
            )
        }
    }

    /**
     * Uses a safe cast so non-button payloads are never terminal.
     */
    override fun isTerminal(payload: Any): Boolean =
        (payload as? ChatButton)?.enabled == true
}
