package registration.chat

import android.content.Context
import app.data.repository.AuthRepository
import app.registration.state.RegistrationState
import chat.ChatAction
import chat.ChatButton
import chat.ChatResponse
import com.landarix.nagapay.presentation.entity.RegistrationAddress

/**
 * Handles the address step's answer like the reply [AddressStep.createAddressStep] builds: an
 * enabled button opens the address screen, the disabled "yes" keeps the stored address, an entered
 * address is sent with [AddressStep.handleAddress].
 */
class AddressPayloadHandler(
    private val context: Context,
    private val state: RegistrationState,
    private val repository: AuthRepository
) : ChatAction {

    override suspend fun execute(payload: Any): ChatResponse = when (payload) {
        is ChatButton -> if (payload.isEnabled) ChatResponse.RetryMessage() else ChatResponse.ConfirmMessage()
        is RegistrationAddress -> AddressStep.handleAddress(context, payload, state, repository)
        else -> ChatResponse.StartMessage()
    }

    override fun isTerminal(payload: Any) = payload is ChatButton && payload.isEnabled
}
