package registration.chat

import android.content.Context
import app.data.repository.AuthRepository
import app.registration.state.RegistrationState
import chat.ChatAction
import chat.ChatResponse

/**
 * **ChatOtpInputHandler** — handles OTP code submission and resend events of the "try again" button.
 *
 * Delegates to [RegistrationChatStepOtp.dispatchChatAnswer]. Always terminal.
 */
class ChatOtpInputHandler(
    private val context: Context,
    private val chatState: AuthRepository,
    private val registrationState: RegistrationState
) : ChatAction {

    /**
     * Routing is the same as OtpInputHandler: a String is verified, Unit triggers a resend,
     * anything else confirms the step.
     */
    override suspend fun execute(userAnswer: Any): ChatResponse {
        return RegistrationChatStepOtp.dispatchChatAnswer(userAnswer, context, chatState, registrationState)
    }

    /**
     * Returns true for every payload.
     */
    override fun isTerminal(payload: Any) = true

}
