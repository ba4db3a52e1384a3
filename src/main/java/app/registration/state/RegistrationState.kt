package app.registration.state

import android.net.Uri
import com.landarix.nagapay.presentation.entity.DocumentType
import com.landarix.nagapay.presentation.entity.Registration
import com.landarix.nagapay.presentation.entity.User

/**
 * InMemory state for registration flow
 * Holds temporary data that are split between the several steps
 */
interface RegistrationState {

    /**
     * Keyed by document type, so each type holds at most one Uri.
     */
    val documentUris: HashMap<DocumentType, Uri>

    val registration: Registration
    var documentType: DocumentType
    var phoneCode: String

    val isAddressComplete: Boolean
    val isRegistrationComplete: Boolean
    /**
     * Resets every step's data so a new flow starts empty.
     */
    fun clear()
    fun fillFromUser(user: User)
}
