/*
 * Function forms of RegistrationState's properties for callers that use getter and setter calls.
 * Each reads or writes the property of the same name and keeps no state of its own.
 */
package app.registration.state

import com.landarix.nagapay.presentation.entity.DocumentType

// Accessor-style calls on RegistrationState, as the registration chat makes them.

fun RegistrationState.getRegistration() = registration

fun RegistrationState.isRegistrationComplete() = isRegistrationComplete

fun RegistrationState.isAddressComplete() = isAddressComplete

fun RegistrationState.getDocumentUris() = documentUris

fun RegistrationState.getDocumentType() = documentType

fun RegistrationState.setDocumentType(type: DocumentType) {
    documentType = type
}

fun RegistrationState.setPhoneCode(code: String) {
    phoneCode = code
}
