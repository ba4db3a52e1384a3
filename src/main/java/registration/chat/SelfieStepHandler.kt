package registration.chat

import android.content.Context
import android.net.Uri
import app.data.repository.AuthRepository
import app.extensions.saveDocumentImage
import app.extensions.getError
import app.extensions.getImageFile
import app.extensions.isSuccess
import app.registration.state.RegistrationState
import chat.ActionType
import chat.ChatButton
import chat.ChatReply
import chat.ChatResponse
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.DocumentType
import com.landarix.nagapay.presentation.manager.analytics.A
import com.landarix.nagapay.presentation.manager.analytics.log
import naga.api.Resource
import app.extensions.localizeError as buildErrorText

/**
 * Holds no state; everything it needs comes in through the arguments of uploadSelfie.
 */
object SelfieStepHandler {
    /**
     * Uploads the user's selfie photo to the backend.
     *
     * Registers [labelUri] as the selfie for the current document type, binds its local preview,
     * then uploads the image file. A successful upload is logged to analytics.
     *
     * @param chatContext Android context used to resolve the image file and bind the preview.
     * @param labelUri Uri of the captured selfie.
     * @param registrationState Active [RegistrationState]; receives the selfie uri.
     * @param authRepository Repository for document upload requests.
     * @return A [ChatResponse] — `ConfirmMessage` on success, error message with the selfie input on failure.
     */
    suspend fun uploadSelfie(
        chatContext: Context,
        labelUri: Uri,
        registrationState: RegistrationState,
        authRepository: AuthRepository,
    ): ChatResponse {
        // Any document type other than PASSPORT, including none, maps to SELFIE_ID, the same rule
        // SelfieInputHandler uses for the camera.
        val documentType =
            if (registrationState.documentType == DocumentType.PASSPORT) DocumentType.SELFIE_PASSPORT
            else DocumentType.SELFIE_ID

        // The uri is stored before the upload, so it stays in the state even when the upload
        // fails; a retry overwrites it under the same key.
        registrationState.documentUris[documentType] = labelUri
        registrationState.documentUris[documentType]?.let {
            saveDocumentImage(
                context = chatContext,
                imageUri = it,
                type = documentType,
            )
        }
        // The file is looked up by document type rather than from labelUri, after the uri has been
        // stored above.
        val photoUpload = getImageFile(chatContext, documentType)
        val uploadResult = authRepository.uploadDocument(
            type = documentType,
            selfieOfIdFile = photoUpload,
        )
        // The analytics event is sent only for a successful upload, before the response is built.
        if (uploadResult is Resource.Success) {
            log(A.Event.userUploadDocs())
        }

        return if (uploadResult.isSuccess()) {
            ChatResponse.ConfirmMessage()
        } else {
            // A failed upload pairs the error text with a new selfie button, so the photo can be
            // taken again.
            ChatResponse(
                message = ChatMessage.TextMessage(buildErrorText(getError(uploadResult), chatContext)),
                reply = buildSelfieInput(chatContext, authRepository, registrationState),
                actionType = ActionType.ResumeType,
            )
        }
    }

    /**
     * A tap on this button arrives as a ChatButton, which SelfieInputHandler turns into a camera
     * request.
     */
    private fun buildSelfieInput(
        chatContext: Context,
        chatState: AuthRepository,
        registrationRepository: RegistrationState,
    ) = ChatReply.ButtonReply(
        enabled = true,
        action = SelfieInputHandler(registrationRepository, chatContext, chatState),
        rules = SelfieAnswerMapper(),
        options = arrayListOf(ChatButton(chatContext.getString(R.string.chat_selfie_button), true)),
    )
}
