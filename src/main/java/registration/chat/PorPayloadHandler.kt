package registration.chat

import android.content.Context
import android.net.Uri
import app.data.repository.AuthRepository
import app.registration.state.RegistrationState
import chat.ChatAction
import chat.ChatButton
import chat.ChatResponse
import com.landarix.nagapay.presentation.base.camera.CameraDocumentType

/**
 * A button tap opens the camera for the proof of residence; a photo Uri is uploaded with
 * [PorUploadStep.handleUpload].
 */
class PorPayloadHandler(
    private val context: Context,
    private val state: RegistrationState,
    private val repository: AuthRepository
) : ChatAction {

    override suspend fun execute(payload: Any): ChatResponse =
        if (payload is ChatButton) ChatResponse.DocumentMessage(CameraDocumentType.ADDRESS)
        else PorUploadStep.handleUpload(context, payload as Uri, state, repository)

    override fun isTerminal(payload: Any) = payload is ChatButton
}
