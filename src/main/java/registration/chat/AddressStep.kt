/*
 * Drives the registration chat's address step. createAddressStep builds a button reply: its
 * validator turns the user's answer into a chat bubble, and its action routes button taps and
 * submitted addresses. A submitted RegistrationAddress goes to handleAddress, which sends it to
 * updateCurrentUser along with personal details already held in RegistrationState. On success the
 * step is confirmed; on failure the localized error is shown and the same step is rebuilt so the
 * user can resubmit.
 */
package registration.chat

import android.content.Context
import app.data.repository.AuthRepository
import app.extensions.formatDate
import app.extensions.getError
import app.extensions.isSuccess
import app.registration.state.RegistrationState
import app.extensions.countryName
import app.extensions.toLocalizedError
import chat.ActionType
import chat.ChatAction
import chat.ChatAnswerValidator
import chat.ChatButton
import chat.ChatReply
import chat.ChatResponse
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.auth.registration.steps.RegistrationChatStepType
import com.landarix.nagapay.presentation.entity.RegistrationAddress
import app.registration.state.isAddressComplete

object AddressStep {
    /**
     * Birth date is sent as yyyy-MM-dd and title in lower case, together with the gender and
     * nationality codes read from RegistrationState.
     */
    suspend fun handleAddress(context: Context, address: RegistrationAddress, state: RegistrationState, repository: AuthRepository): ChatResponse {
        val result = repository.authDataSource.updateCurrentUser(
            state.registration.birthDate.formatDate("yyyy-MM-dd"),
            state.registration.title.lowercase(),
            state.registration.gender.code,
            state.registration.nationalityCountry.code,
            address.streetOne,
            address.city,
            address.countryCode,
            address.zip,
            address.streetTwo
        )

        return if (result.isSuccess()) {
            ChatResponse.ConfirmMessage()
        } else {
            // On failure a fresh step is built, so the error text is followed by the same buttons
            // again and the chat resumes via ResumeType.
            val reply = createAddressStep(context, repository, state)
            ChatResponse(ChatMessage.TextMessage(result.getError().toLocalizedError(context)), reply, ActionType.ResumeType)
        }
    }

    fun createAddressStep(
        context: Context,
        repository: AuthRepository,
        state: RegistrationState
    ): ChatReply.ButtonReply {
        val validator = object : ChatAnswerValidator {
            override fun createReply(userAnswer: Any): ChatMessage {
                if (userAnswer is RegistrationAddress) {
                    // Example: streetOne "1 High St", empty streetTwo and city "Oslo" give "1 High
                    // St\nOslo <country name>\n<zip>". A non-empty streetTwo adds its own line
                    // right after streetOne.
                    return ChatMessage.StepMessage(
                        "${userAnswer.streetOne}".run { if (userAnswer.streetTwo.isNotEmpty()) "$this\n${userAnswer.streetTwo}" else this }
                                + "\n${userAnswer.city} ${userAnswer.countryCode.countryName()}" +
                                "\n${userAnswer.zip}", RegistrationChatStepType.ADDRESS
                    )
                }

                // Any answer that is not an address, such as a button tap, is echoed as the "yes"
                // text.
                return ChatMessage.StepMessage(context.getString(R.string.chat_address_yes), RegistrationChatStepType.ADDRESS)
            }
        }

        val buttons = mutableListOf<ChatButton>()
        // A complete address offers "yes" (flag false) and "no" (flag true). Otherwise only the
        // address-entry button (flag true) is shown.
        if (state.isAddressComplete()) {
            buttons += ChatButton(context.getString(R.string.chat_address_yes), false)
            buttons += ChatButton(context.getString(R.string.chat_address_no), true)
        } else {
            buttons += ChatButton(context.getString(R.string.chat_address_button), true)
        }

        val action = object : ChatAction {
            override suspend fun execute(payload: Any): ChatResponse {
                return when {
                    // Enabled buttons lead to RetryMessage and a disabled one confirms the stored
                    // address. Payloads that are neither a button nor an address fall back to
                    // StartMessage.
                    payload is ChatButton -> if (payload.isEnabled) ChatResponse.RetryMessage() else ChatResponse.ConfirmMessage()
                    payload is RegistrationAddress -> handleAddress(context, payload, state, repository)
                    else -> ChatResponse.StartMessage()
                }
            }

            // Only enabled button taps end the step here. Submitted addresses and the disabled
            // "yes" button do not count as terminal.
            override fun isTerminal(payload: Any) = payload is ChatButton && payload.isEnabled
        }

        return ChatReply.ButtonReply(false, validator, buttons, action)
    }
}
