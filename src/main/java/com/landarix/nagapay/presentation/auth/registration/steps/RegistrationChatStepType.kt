/*
 * Lists the kinds of step in the registration chat, from the welcome steps and contact details
 * through the identity documents, selfie and plan.
 */
package com.landarix.nagapay.presentation.auth.registration.steps

enum class RegistrationChatStepType {
    WELCOME,
    WELCOME_BACK,
    EMAIL,
    FIRST_NAME,
    LAST_NAME,
    COUNTRY,
    PHONE,
    OTP,
    TERMS,
    PASSWORD,
    PIN,
    BIRTHDAY,
    TITLE,
    GENDER,
    NATIONALITY,
    ADDRESS,
    POI,
    NATIONAL_ID_NUMBER,
    NATIONAL_ID_FRONT,
    NATIONAL_ID_BACK,
    PASSPORT,
    SELFIE,
    POR,
    PLAN
}
