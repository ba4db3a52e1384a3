package registration.chat

import com.landarix.nagapay.presentation.base.camera.CameraDocumentType
import chat.ChatAction
import chat.ChatButton
import chat.ChatResponse

/**
 * Handles the front side of the national ID.
 *
 * A camera button click opens the camera for [CameraDocumentType.ID_FRONT]; any other payload
 * confirms the step.
 */
class CameraFrontReply() : ChatAction {
    /**
     * Unlike the back side, a non-button payload is not uploaded here. It only confirms the step.
     */
    override suspend fun execute(payload: Any): ChatResponse {
        return if (payload is ChatButton) {
            ChatResponse.DocumentMessage(
                type = CameraDocumentType.ID_FRONT
            )
        } else {
            ChatResponse.ConfirmMessage()
        }
    }

    /**
     * Only a button press is terminal, matching the camera branch of execute.
     */
    override fun isTerminal(payload: Any): Boolean {
        return payload is ChatButton
    }
}
