/*
 * Runs the proof-of-address upload step of the registration chat. createUploadStep offers one
 * photo button; tapping it asks for the address-document camera, and the image Uri that comes back
 * is passed to handleUpload. handleUpload records the Uri in RegistrationState, saves the image
 * and uploads it as an address document. It then either confirms the step or repeats it with the
 * localized error.
 */
package registration.chat

import android.content.Context
import android.net.Uri
import app.data.repository.AuthRepository
import app.extensions.getImageFile
import app.extensions.isSuccess
import app.extensions.getError
import app.extensions.saveDocumentImage
import app.registration.state.RegistrationState
import app.extensions.toLocalizedError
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
import naga.api.Resource

object PorUploadStep {
    suspend fun handleUpload(context: Context, uri: Uri, state: RegistrationState, repository: AuthRepository): ChatResponse {
        val type = DocumentType.ADDRESS
        // The Uri is stored under DocumentType.ADDRESS first, and the image is saved for that type
        // before uploadDocument is called with context.getImageFile for the same type.
        state.documentUris[type] = uri
        state.documentUris[type]?.let { saveDocumentImage(context, it, type) }
        val result = repository.uploadDocument(
            type = DocumentType.ADDRESS,
            addressFile = context.getImageFile(type)
        )
        // The analytics event is logged only when the result is a Resource.Success.
        if (result is Resource.Success) {
            log(A.Event.userUploadDocs())
        }

        return if (result.isSuccess()) {
            ChatResponse.ConfirmMessage()
        } else {
            // Failure rebuilds the step so the user can take another photo after the error
            // message.
            val reply = createUploadStep(context, repository, state)
            ChatResponse(ChatMessage.TextMessage(result.getError().toLocalizedError(context)), reply, ActionType.ResumeType)
        }
    }

    fun createUploadStep(
        context: Context,
        repository: AuthRepository,
        state: RegistrationState
    ): ChatReply.ButtonReply {
        val buttons = mutableListOf(
            ChatButton(context.getString(R.string.chat_upload_photo_button), true),
        )

        val validator = object : ChatAnswerValidator {
            override fun createReply(userAnswer: Any): ChatMessage {
                // The answer is cast to Uri, so any other payload throws ClassCastException here.
                return ChatMessage.UserImageMessage(userAnswer as Uri, RegistrationChatStepType.POR)
            }
        }

        val action = object : ChatAction {
            override suspend fun execute(payload: Any): ChatResponse {
                return when {
                    // Every button tap requests the address-document camera and counts as
                    // terminal. Every other payload is treated as a Uri and uploaded.
                    payload is ChatButton -> ChatResponse.DocumentMessage(CameraDocumentType.ADDRESS)
                    else -> handleUpload(context, payload as Uri, state, repository)
                }
            }

            override fun isTerminal(payload: Any) = payload is ChatButton
        }

        return ChatReply.ButtonReply(true, validator, buttons, action)
    }
}
