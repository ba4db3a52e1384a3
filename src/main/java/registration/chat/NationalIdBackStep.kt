/*
 * Drives the back-of-ID chat step. The reply from createUploadReply offers one upload button, and
 * tapping it asks for the ID_BACK camera. A returned image Uri runs action, which stores and saves
 * both ID sides and then uploads them. A failed upload shows the error text and offers the same
 * upload reply again with a resume action, so the user can retry; success confirms the step.
 */
package registration.chat

import android.content.Context
import android.net.Uri
import app.extensions.getImageFile
import app.extensions.isSuccess
import app.extensions.getError
import app.extensions.saveDocumentImage
import app.extensions.errorText
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.base.camera.CameraDocumentType
import com.landarix.nagapay.presentation.auth.registration.steps.RegistrationChatStepType
import com.landarix.nagapay.presentation.entity.DocumentType
import com.landarix.nagapay.presentation.manager.analytics.A as AnalyticsHub
import com.landarix.nagapay.presentation.manager.analytics.log
import app.data.repository.AuthRepository
import app.registration.state.RegistrationState
import naga.api.Resource
import chat.ChatAnswerValidator
import chat.ChatAction
import chat.ChatButton
import chat.ChatResponse
import chat.ChatReply
import chat.ActionType

object NationalIdBackStep {

    class NationalIdBackAnswerParser : ChatAnswerValidator {
        override fun createReply(userAnswer: Any): ChatMessage {
            // The answer is expected to be a Uri, which is tagged with the NATIONAL_ID_BACK step.
            return ChatMessage.UserImageMessage(userAnswer as Uri, RegistrationChatStepType.NATIONAL_ID_BACK)
        }
    }

    class UploadReplyHandler(
        private val context: Context,
        private val state: RegistrationState,
        private val authRepository: AuthRepository
    ) : ChatAction {
        /**
         * Only a button tap is terminal; an image payload goes on to the upload in execute.
         */
        override fun isTerminal(payload: Any): Boolean {
            return payload is ChatButton
        }

        override suspend fun execute(payload: Any): ChatResponse {
            if (payload is ChatButton) {
                return ChatResponse.DocumentMessage(type = CameraDocumentType.ID_BACK)
            } else {
                // Any payload that is not a button is cast to Uri, so a payload of another type
                // throws ClassCastException.
                return action(context, payload as Uri, state, authRepository)
            }
        }

    }

    suspend fun action(
        context: Context,
        uri: Uri,
        state: RegistrationState,
        authRepository: AuthRepository
    ): ChatResponse {
        //Save image
        val documentType = DocumentType.ID_BACK
        // The new back image replaces any earlier one in the shared state. Both sides are then
        // saved, the front only if a front Uri is present.
        state.documentUris[documentType] = uri
        state.documentUris[documentType]?.let { saveDocumentImage(context, it, documentType) }
        state.documentUris[DocumentType.ID_FRONT]
            ?.let { saveDocumentImage(context, it, DocumentType.ID_FRONT) }

        //Upload image
        val response = authRepository.uploadDocument(
            state.phoneCode,
            DocumentType.ID_FRONT,
            frontOfIdFile = context.getImageFile(DocumentType.ID_FRONT),
            backOfIdFile = context.getImageFile(documentType)
        )
        // Only a successful response is logged to analytics; Loading and Error do nothing here.
        when (response) {
            is Resource.Loading, is Resource.Error -> Unit
            is Resource.Success -> log(AnalyticsHub.Event.userUploadDocs())
        }
        // On failure a fresh upload reply is returned with ResumeType, so the user can retry the
        // same step.
        if (response.isSuccess()) return ChatResponse.ConfirmMessage()
        else return ChatResponse(
            message = ChatMessage.TextMessage(response.getError().errorText(context)),
            reply = createUploadReply(context, authRepository, state),
            actionType = ActionType.ResumeType
        )
    }

    /**
     * A reply state with button to upload photo of back side of national ID.
     *
     * @see CameraFrontReply
     */
    fun createUploadReply(
        context: Context,
        authRepository: AuthRepository,
        state: RegistrationState
    ): ChatReply.ButtonReply {
        val nextStepButton = ChatButton(
            text = context.getString(R.string.chat_upload_photo_button),
            enabled = true
        )
        return ChatReply.ButtonReply(
            enabled = true,
            rules = NationalIdBackAnswerParser(),
            options = arrayListOf(nextStepButton),
            action = UploadReplyHandler(context, state, authRepository)
        )
    }
}
