package registration.chat

import android.content.Context
import android.net.Uri
import app.data.repository.AuthRepository
import app.registration.state.RegistrationState
import chat.ChatAction
import chat.ChatButton
import chat.ChatResponse
import com.landarix.nagapay.presentation.base.camera.CameraDocumentType
import com.landarix.nagapay.presentation.entity.DocumentType

/**
 * **SelfieInputHandler** — handles both a tap on the camera button and the captured image.
 *
 * A [ChatButton] signals the user wants to take a selfie; the handler returns a
 * [ChatResponse.CameraMessage] to open the camera.
 * Any other answer is the captured image [Uri], which is passed to [SelfieStepHandler.uploadSelfie].
 *
 * @property registrationState Active registration state.
 * @property context Android context for resource resolution.
 * @property repository Repository for document upload requests.
 */
class SelfieInputHandler(
    private val registrationState: RegistrationState,
    private val context: Context,
    private val repository: AuthRepository,
) : ChatAction {
    /**
     * Routes the user's answer to the appropriate camera action:
     * - [ChatButton] (tap) → returns [ChatResponse.CameraMessage] with the correct [CameraDocumentType].
     * - [Uri] (captured image) → delegates to [SelfieStepHandler.uploadSelfie].
     *
     * @param userAnswer [ChatButton] or [Uri] depending on the event.
     * @return A [ChatResponse] to open the camera or with the upload result.
     */
    override suspend fun execute(userAnswer: Any) = when (userAnswer) {
        is ChatButton -> ChatResponse.CameraMessage(
            if (registrationState.documentType == DocumentType.PASSPORT) {
                // Uses the same PASSPORT rule as SelfieStepHandler, so the camera mode and the
                // uploaded selfie type agree.
                CameraDocumentType.SELFIE_PASSPORT
            } else {
                // Any other or unset document type opens the ID selfie camera; answers other than
                // a ChatButton are cast to Uri.
                CameraDocumentType.SELFIE_ID
            }
        )

        else -> SelfieStepHandler.uploadSelfie(context, userAnswer as Uri, registrationState, repository)
    }

    /**
     * Returns `true` only for a [ChatButton] payload (tap event that opens the camera).
     *
     * @param payload The current event payload.
     * @return `true` only on the [ChatButton] tap.
     */
    override fun isTerminal(payload: Any) = payload is ChatButton
}
