package registration.chat

import android.content.Context
import app.data.repository.AuthRepository
import app.registration.state.RegistrationState
import chat.ChatAction

/**
 * **OtpInputHandler** — handles OTP code submission and resend events of the OTP input.
 *
 * Delegates to [RegistrationChatStepOtp.dispatchChatAnswer].
 */
class OtpInputHandler(
    val context: Context,
    val repository: AuthRepository,
    private val registrationState: RegistrationState
) : ChatAction {
    /**
     * Routes the user's OTP answer via [RegistrationChatStepOtp.dispatchChatAnswer].
     *
     * @param userAnswer `String` for OTP entry; `Unit` for resend action.
     * @return A [chat.ChatResponse] describing the next UI state.
     */
    override suspend fun execute(userAnswer: Any) = RegistrationChatStepOtp.dispatchChatAnswer(userAnswer, context, repository, registrationState)

    /**
     * Always terminal.
     *
     * @param payload Not used.
     */
    override fun isTerminal(payload: Any) = true
}
