package chat

import com.landarix.nagapay.presentation.base.camera.CameraDocumentType
import com.landarix.nagapay.presentation.entity.Country

/**
 * What the registration chat does after an answer has been handled. The view model acts on the
 * flow types itself and hands the others to the screen through its actions event.
 */
sealed class ActionType {
    /** Shows the reply of the result again and waits for the next answer. */
    object ResumeType : ActionType()
    object SubmitType : ActionType()
    /** Stores the answer and moves on to the next step. */
    object ValidateType : ActionType()
    object BackType : ActionType()
    object ReviewType : ActionType()
    /** Plays the outro of the last step, then leaves the chat for the review screen. */
    object ContinueType : ActionType()

    /** The SMS code was refused: the PIN view shows an error. */
    object SkipType : ActionType()
    /** A new SMS code was sent: the PIN view is cleared and its resend timer restarts. */
    object RetryScanType : ActionType()
    /** Opens the PIN creation screen. */
    object CancelType : ActionType()
    /** Leaves the chat for the log-in screen. */
    object ConfirmType : ActionType()
    /** Opens the registered address screen. */
    object DismissType : ActionType()
    /** Opens the phone code picker. */
    object PhotoType : ActionType()
    /** Opens the birth date picker. */
    object RetakeType : ActionType()
    /** Opens the support chat. */
    object OpenSettingsType : ActionType()

    /** The picked country is not supported. */
    class NamedType(val countryName: String) : ActionType()
    /** Opens the plan screen for the country. */
    class CountryType(val country: Country) : ActionType()
    /** A country was picked for the phone number. */
    class CountryEntryType(val country: Country) : ActionType()
    /** Asks for the camera permission, then opens the camera. */
    class CameraType(val cameraDocType: CameraDocumentType) : ActionType()
    /** Opens the camera for a document. */
    class DocumentType2(val cameraDocType: CameraDocumentType) : ActionType()
}
