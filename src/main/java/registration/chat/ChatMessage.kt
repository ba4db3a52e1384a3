package registration.chat

import android.net.Uri
import com.landarix.nagapay.presentation.auth.registration.steps.RegistrationChatStepType
import com.landarix.nagapay.presentation.entity.DocumentType

/**
 * A sealed class modelling messages passed around in the information chat.
 *
 * @property fromUser `true` if the message originated from user, `false` otherwise.
 */
sealed class ChatMessage(var fromUser: Boolean = false) {

    /**
     * A `class` holding the information about document type.
     */
    class ImageMessage(
        var documentType: DocumentType
    ) : ChatMessage() {

        /**
         * Equality uses documentType only. fromUser is ignored, so a user and a bot image of the
         * same document compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ImageMessage) return false

            if (documentType != other.documentType) return false

            return true
        }

        /**
         * Hashes the same field equals compares, so equal messages share a hash.
         */
        override fun hashCode(): Int {
            return documentType.hashCode()
        }

        override fun toString(): String {
            return "BotImage(documentType=$documentType)"
        }
    }

    /**
     * Message with text to be displayed. For default chat messages.
     *
     * @property text The message body.
     */
    class TextMessage(val text: CharSequence) : ChatMessage() {

        /**
         * Text is compared with CharSequence.equals, so a String text never equals a spanned text
         * with the same characters. fromUser is ignored.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TextMessage) return false

            if (text != other.text) return false

            return true
        }

        override fun hashCode(): Int {
            return text.hashCode()
        }

        override fun toString(): String {
            return "BotText(text=$text)"
        }
    }

    /**
     * A singleton, so it compares by identity.
     */
    object EmptyMessage : ChatMessage()

    /**
     * The default [StepMessage] for chat messages.
     */
    open class StepMessage(
        open val text: String,
        open val step: RegistrationChatStepType
    ) : ChatMessage()

    /**
     * User text answer given as password.
     */
    class PasswordMessage(
        override val text: String,
        override val step: RegistrationChatStepType
    ) : StepMessage(text, step) {

        /**
         * Matches only another PasswordMessage, never a plain StepMessage with the same text and
         * step. StepMessage itself has no equals, so its instances compare by identity.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PasswordMessage) return false

            if (text != other.text) return false
            if (step != other.step) return false

            return true
        }

        /**
         * Combines text and step with the usual 31 multiplier, matching the fields equals checks.
         */
        override fun hashCode(): Int {
            var result = text.hashCode()
            result = 31 * result + step.hashCode()
            return result
        }

        override fun toString(): String {
            return "UserTextPassword(text=$text, step=$step)"
        }
    }

    /**
     * User image message holding the picked image and the step it belongs to.
     */
    class UserImageMessage(
        val imageUri: Uri,
        val step: RegistrationChatStepType
    ) : ChatMessage() {

        /**
         * Equal when both Uri and step match. fromUser is ignored.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserImageMessage) return false

            if (imageUri != other.imageUri) return false
            if (step != other.step) return false

            return true
        }

        override fun hashCode(): Int {
            var result = imageUri.hashCode()
            result = 31 * result + step.hashCode()
            return result
        }

        override fun toString(): String {
            return "UserImage(imageUri=$imageUri, step=$step)"
        }
    }

}
