/*
 * Handles the buttons offered when a phone number is already registered. A button with its enabled
 * flag set ends the chat. Any other button asks for the phone again, using a new country-and-phone
 * input that starts from the last chosen country.
 */
package registration.chat

import android.content.Context
import app.data.repository.AuthRepository
import chat.ActionType
import chat.ChatAction
import chat.ChatButton
import chat.ChatResponse
import com.landarix.nagapay.R
import registration.chat.ChatMessage

class PhoneChoiceStep(
    private val context: Context,
    private val repository: AuthRepository,
) : ChatAction {

    override suspend fun execute(payload: Any): ChatResponse {
        // Here the payload must be a ChatButton or the cast throws, unlike isTerminal, which
        // tolerates other types through a safe cast.
        return if ((payload as ChatButton).enabled) {
            ChatResponse.EndMessage()
        } else {
            ChatResponse(
                message = ChatMessage.TextMessage(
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
     * Only an enabled button is terminal, which matches the EndMessage branch of execute.
     */
    override fun isTerminal(payload: Any): Boolean =
        (payload as? ChatButton)?.enabled == true
}
