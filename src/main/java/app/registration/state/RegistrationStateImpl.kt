/*
 * Keeps the registration flow's in-memory data in one mutable Registration, plus captured document
 * URIs, the chosen document type and a phone code. fillFromUser copies a User into that
 * Registration, and the two completeness getters read it back for the address step and the basic
 * details. clear puts in a fresh Registration and resets the other fields.
 */
package app.registration.state

import android.net.Uri
import com.landarix.nagapay.presentation.entity.Country
import com.landarix.nagapay.presentation.entity.DocumentType
import com.landarix.nagapay.presentation.entity.Registration
import com.landarix.nagapay.presentation.entity.User
import kotlin.text.removePrefix as withoutPrefix

class RegistrationStateImpl : RegistrationState {

    override var registration = Registration("")
    override val documentUris = HashMap<DocumentType, Uri>()
    override var documentType = DocumentType.ID_FRONT
    override var phoneCode = ""

    /**
     * True only when the country is not Country.EMPTY_COUNTRY and city, zip and streetOne are all
     * non-empty; other address fields are not checked.
     */
    override val isAddressComplete: Boolean
        get() = with(registration.address) {
            country != Country.EMPTY_COUNTRY && city.isNotEmpty() && zip.isNotEmpty() && streetOne.isNotEmpty()
        }

    override fun clear() {
        registration = Registration("")
        documentUris.clear()
        phoneCode = ""
        documentType = DocumentType.ID_FRONT
    }

    /**
     * Writes into the current Registration instance, so any field not set below keeps its earlier
     * value unless clear ran first.
     */
    override fun fillFromUser(user: User) {
        with(registration) {
            firstName = user.firstName
            lastName = user.lastName
            email = user.email
            birthDate = user.birthDate
            gender = user.gender
            nationalityCountry = user.nationality
            country = user.address.country
            title = user.title
            // The address is copied, so edits during the flow change the copy and not the User's
            // address object.
            address = user.address.copy()
            // removePrefix drops the country's phoneCode only when the number starts with it;
            // otherwise the number is kept unchanged.
            phoneNumber = user.phoneNumber.withoutPrefix(user.address.country.phoneCode)
            phoneCode = user.address.country.phoneCode
            requiredDocPoi = user.docsRequired.poi
            requiredDocAddress = user.docsRequired.address
            requiredDocSelfie = user.docsRequired.selfie
            premiumPromo = user.premiumPromo
        }
    }

    /**
     * Checks only names, email, country and phone number; the address is checked separately by
     * isAddressComplete.
     */
    override val isRegistrationComplete: Boolean
        get() = with(registration) {
            firstName.isNotEmpty() && lastName.isNotEmpty() && email.isNotEmpty() && country != Country.EMPTY_COUNTRY && phoneNumber.isNotEmpty()
        }
}
