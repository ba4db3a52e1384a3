package registration.chat

import android.content.Context
import app.data.repository.AuthRepository
import app.extensions.getError
import app.extensions.getSuccessData
import app.extensions.isSuccess
import app.registration.state.RegistrationState
import chat.ActionType
import chat.ChatButton
import chat.ChatReply
import chat.ChatResponse
import com.google.android.gms.safetynet.SafetyNet
import com.landarix.nagapay.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await
import app.extensions.localizeError as buildErrorText

/**
 * **RegistrationChatStepOtp** — handles OTP step actions in the registration chat.
 *
 * **Actions:**
 * - **Enter OTP** — verifies the entered code via [AuthRepository]. If the code is accepted, the step
 *   is confirmed; if it is rejected, the OTP input is shown again; on a request error, the error is
 *   shown with a "try again" button.
 * - **Resend OTP** — obtains a reCAPTCHA token, requests the verification again
 *   and rebuilds the OTP input.
 */
internal object RegistrationChatStepOtp {

    /**
     * Routes the user's OTP answer to the appropriate action (enter OTP or resend).
     *
     * @param userAnswer A [String] OTP code, or [Unit] for the resend action.
     * @param chatContext Android context for string resources.
     * @param chatState Repository for SMS verification requests.
     * @param registrationRepository Registration state holding the phone number.
     * @return A [ChatResponse] confirming success, showing an error, or displaying a new OTP input.
     */
    suspend fun dispatchChatAnswer(
        userAnswer: Any?,
        chatContext: Context,
        chatState: AuthRepository,
        registrationRepository: RegistrationState
    ): ChatResponse = when (userAnswer) {
        is String -> actionEnterOtp(userAnswer, chatContext, chatState, registrationRepository)
        is Unit -> actionResendOtp(chatContext, chatState, registrationRepository)
        else -> ChatResponse.ConfirmMessage()
    }

    /**
     * Verifies the OTP code submitted by the user.
     *
     * @param code The OTP string entered.
     * @param chatContext Android context for string resources.
     * @param chatState Repository for SMS verification requests.
     * @param registrationRepository Registration state holding the phone number.
     * @return [ChatResponse.ConfirmMessage] if verified, the OTP input again if the code was rejected,
     *   otherwise an error message with a retry button.
     */
    private suspend fun actionEnterOtp(
        code: String,
        chatContext: Context,
        chatState: AuthRepository,
        registrationRepository: RegistrationState
    ): ChatResponse {
        // The phone number is read from the registration state on every submission, so the code is
        // checked against the number held at that moment.
        val phone = registrationRepository.registration.fullPhoneNumber()
        val verificationResult = chatState.verifySms(phone, code)

        // Two outcomes are separated here: a failed request goes to the error branch, while a
        // request that succeeded with `false` is a rejected code.
        return if (verificationResult.isSuccess()) {
            val success = verificationResult.getSuccessData()

            if (success) {
                ChatResponse.ConfirmMessage()
            } else {
                // A rejected code shows no error text, only a fresh OTP input so the code can be
                // typed again.
                ChatResponse(
                    reply = buildOtpInput(chatContext, chatState, registrationRepository),
                    actionType = ActionType.SkipType
                )
            }
        } else {
            // Only request failures reach this branch; the retry button hands its answer to
            // ChatOtpInputHandler, which routes back through dispatchChatAnswer.
            val errorMessage = buildErrorText(getError(verificationResult), chatContext)
            ChatResponse(
                message = ChatMessage.TextMessage(errorMessage),
                reply = ChatReply.ButtonReply(
                    options = arrayListOf(ChatButton.ValueChatButton(chatContext.getString(R.string.chat_try_again), true)),
                    enabled = false,
                    action = ChatOtpInputHandler(chatContext, chatState, registrationRepository),
                ),
                actionType = ActionType.ReviewType
            )
        }
    }

    /**
     * Obtains a reCAPTCHA token and, if one was returned, requests the verification again
     * for the registration phone number.
     *
     * @param chatContext Android context.
     * @param chatState Repository for verification requests.
     * @param registrationRepository Registration state holding the phone number.
     * @return A [ChatResponse] with a new OTP input field.
     */
    private suspend fun actionResendOtp(
        chatContext: Context,
        chatState: AuthRepository,
        registrationRepository: RegistrationState
    ): ChatResponse {
        // `await` suspends until the reCAPTCHA task completes and rethrows its failure, which
        // counts as no token.
        val client = SafetyNet.getClient(chatContext)
        val token = try {
            client.verifyWithRecaptcha(chatContext.getString(R.string.recaptcha_api_site_key))
                .await().tokenResult
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }

        // With a null or empty token no verification request is sent, but an OTP input is still
        // returned so an earlier code can be entered.
        return if (token.isNullOrEmpty()) {
            ChatResponse(
                reply = buildOtpInput(chatContext, chatState, registrationRepository),
                actionType = ActionType.ResumeType
            )
        } else {
            val phone = registrationRepository.registration.fullPhoneNumber()
            // Only a sent code restarts the resend countdown; after a failed request resend stays
            // offered.
            val submitResult = chatState.submitVerification(phone, token)
            if (submitResult.isSuccess()) {
                ChatResponse(
                    reply = buildOtpInput(chatContext, chatState, registrationRepository),
                    actionType = ActionType.RetryScanType
                )
            } else {
                ChatResponse(
                    message = ChatMessage.TextMessage(buildErrorText(getError(submitResult), chatContext)),
                    reply = buildOtpInput(chatContext, chatState, registrationRepository),
                    actionType = ActionType.ResumeType
                )
            }
        }
    }

    /**
     * Creates the [ChatReply.PlainReply] OTP input card.
     *
     * @param chatContext Android context for string resources.
     * @param chatState Repository for verification requests.
     * @param registrationRepository Registration state holding the phone number.
     * @return An OTP [ChatReply.PlainReply] with validation and handler.
     */
    private fun buildOtpInput(
        chatContext: Context,
        chatState: AuthRepository,
        registrationRepository: RegistrationState
    ): ChatReply.PlainReply {
        // Each input gets its own validator and handler, both built from the same context,
        // repository and state.
        return ChatReply.PlainReply(
            answerValidator = OtpAnswerMapper(),
            chosenAction = OtpInputHandler(chatContext, chatState, registrationRepository)
        )
    }
}
