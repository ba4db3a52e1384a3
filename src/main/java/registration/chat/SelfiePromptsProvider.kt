package registration.chat

import android.content.Context
import app.registration.state.RegistrationState
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.DocumentType

/**
 * **SelfiePromptsProvider** — provides the messages shown at the selfie step.
 *
 * The opening message depends on the document that was provided before:
 * - ID card front → ID-specific prompt
 * - Passport → passport-specific prompt
 * - Otherwise → generic selfie prompt
 */
class SelfiePromptsProvider(
    private val context: Context,
    private val registrationState: RegistrationState,
) : () -> ArrayList<ChatMessage?> {
    /**
     * Builds the list of selfie prompt messages.
     *
     * @return A list of four [ChatMessage] elements: the document-aware text prompt,
     *   a second prompt, an info placeholder, and the image message for the selfie document type.
     */
    override fun invoke(): ArrayList<ChatMessage?> {
        // The list order is the display order. The image message picks SELFIE_PASSPORT only for
        // PASSPORT; any other document type gets SELFIE_ID.
        return arrayListOf(
            ChatMessage.TextMessage(
                context.getString(
                    when {
                        // ID front is checked first, so when both uris are stored the ID prompt
                        // wins. This prompt follows the stored uris, not documentType.
                        registrationState.documentUris[DocumentType.ID_FRONT] != null -> R.string.chat_selfie_1_id
                        registrationState.documentUris[DocumentType.PASSPORT] != null -> R.string.chat_selfie_1_passport
                        else -> R.string.chat_selfie_1
                    }
                )
            ),
            ChatMessage.TextMessage(context.getString(R.string.chat_selfie_2)),
            ChatMessage.TextMessage(context.getString(R.string.chat_info_placeholder)),
            ChatMessage.ImageMessage(
                if (registrationState.documentType == DocumentType.PASSPORT) DocumentType.SELFIE_PASSPORT
                else DocumentType.SELFIE_ID
            ),
        )
    }
}
