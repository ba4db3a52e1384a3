package chat

import com.landarix.nagapay.presentation.base.camera.CameraDocumentType
import com.landarix.nagapay.presentation.entity.Country
import registration.chat.ChatMessage

/**
 * Result of a [ChatAction]: a message for the chat (shown when not empty), the reply that waits
 * for the next answer and what to do next.
 */
open class ChatResponse(
    val message: ChatMessage.TextMessage = ChatMessage.TextMessage(""),
    val reply: ChatReply = ChatReply.EmptyReply(),
    val actionType: ActionType = ActionType.ResumeType
) {
    /** The answer is accepted: it is stored and the next step starts. */
    class ConfirmMessage : ChatResponse(actionType = ActionType.ValidateType)

    class StartMessage : ChatResponse(actionType = ActionType.ResumeType)

    /** The address is to be entered on the address screen. */
    class RetryMessage : ChatResponse(actionType = ActionType.DismissType)

    /** The birth date is to be picked. */
    class ErrorMessage : ChatResponse(actionType = ActionType.RetakeType)

    /** The support chat is to be opened. */
    class InfoMessage : ChatResponse(actionType = ActionType.OpenSettingsType)

    /** The app PIN is to be created. */
    class HelpMessage : ChatResponse(actionType = ActionType.CancelType)

    /** The chat ends in favour of logging in. */
    class EndMessage : ChatResponse(actionType = ActionType.ConfirmType)

    /** Registration is complete. */
    class WelcomeMessage : ChatResponse(actionType = ActionType.ContinueType)

    /** The plan is to be chosen for the country. */
    class CountryMessage(country: Country) : ChatResponse(actionType = ActionType.CountryType(country))

    /** The camera is to be opened for a document. */
    class DocumentMessage(type: CameraDocumentType) : ChatResponse(actionType = ActionType.DocumentType2(type))

    /** The camera is to be opened once the permission is granted. */
    class CameraMessage(type: CameraDocumentType) : ChatResponse(actionType = ActionType.CameraType(type))
}
