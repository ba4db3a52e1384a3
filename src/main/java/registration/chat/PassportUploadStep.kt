/*
 * Uploads a passport photo during registration and maps the outcome to a chat response.
 * uploadPassport records the URI in the session, saves the image locally, reads it back as a file
 * and sends it through the repository. Success confirms the step and logs an analytics event;
 * failure shows the error text plus a single upload button. That button's reply uses
 * PassportAnswerHandler to echo the chosen image into the chat. Its PassportUploadHandler opens
 * the passport camera on a button press and calls uploadPassport again when handed a Uri.
 */
package registration.chat

import android.content.Context
import android.net.Uri
import naga.api.Resource
import app.data.repository.AuthRepository
import app.extensions.getError
import app.extensions.getImageFile
import app.extensions.isSuccess
import app.extensions.saveDocumentImage
import app.registration.state.RegistrationState
import util.ArrayUtils
import chat.ActionType
import chat.ChatAction
import chat.ChatAnswerValidator
import chat.ChatButton
import chat.ChatReply
import chat.ChatResponse
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.auth.registration.steps.RegistrationChatStepType
import com.landarix.nagapay.presentation.base.camera.CameraDocumentType
import com.landarix.nagapay.presentation.entity.DocumentType
import com.landarix.nagapay.presentation.manager.analytics.A
import com.landarix.nagapay.presentation.manager.analytics.log

object PassportUploadStep {

    suspend fun uploadPassport(
        context: Context,
        uri: Uri,
        session: RegistrationState,
        repository: AuthRepository
    ): ChatResponse {
        // Overwrites any earlier passport URI stored for this session.
        session.documentUris[DocumentType.PASSPORT] = uri
        session.documentUris[DocumentType.PASSPORT]?.let {
            saveDocumentImage(context, it, DocumentType.PASSPORT)
        }

        // Reads back the file that saveDocumentImage wrote for the same DocumentType, so both
        // calls must use the same type.
        val image = getImageFile(context, DocumentType.PASSPORT)
        val uploadResult = repository.uploadDocument(
            type = DocumentType.PASSPORT,
            passportFile = image
        )

        // Only a successful upload is logged; Loading and Error do nothing here.
        when (uploadResult) {
            is Resource.Loading, is Resource.Error -> Unit
            is Resource.Success -> log(A.Event.userUploadDocs())
        }

        return if (uploadResult.isSuccess()) {
            ChatResponse.ConfirmMessage()
        } else {
            val error = ChatMessage.TextMessage(
                ArrayUtils.errorMessage(
                    error = uploadResult.getError(),
                    context = context
                )
            )

            val action = buildUploadAction(context, repository, session)
            ChatResponse(error, action, ActionType.ResumeType)
        }
    }

    private fun buildUploadAction(
        context: Context,
        repository: AuthRepository,
        session: RegistrationState
    ): ChatReply.ButtonReply {
        val uploadButton = ChatButton(context.getString(R.string.chat_upload_photo_button), true)
        val actionButton = ChatReply.ButtonReply(
            true,
            PassportAnswerHandler(),
            arrayListOf(uploadButton),
            PassportUploadHandler(context, session, repository)
        )

        return actionButton
    }

    class PassportAnswerHandler : ChatAnswerValidator {
        override fun createReply(userAnswer: Any): ChatMessage {
            return ChatMessage.UserImageMessage(userAnswer as Uri, RegistrationChatStepType.PASSPORT)
        }
    }

    class PassportUploadHandler(
        private val context: Context,
        private val session: RegistrationState,
        private val repository: AuthRepository
    ) : ChatAction {
        override suspend fun execute(payload: Any): ChatResponse {
            return if (payload is ChatButton) {
                ChatResponse.DocumentMessage(CameraDocumentType.PASSPORT)
            } else {
                uploadPassport(context, payload as Uri, session, repository)
            }
        }

        /**
         * A button press is terminal because it hands control to the camera; a Uri payload goes on
         * into the upload instead.
         */
        override fun isTerminal(payload: Any): Boolean {
            return payload is ChatButton
        }
    }

}
