/*
 * Picks the country dialog's adapter, search fields and selection handling.
 */
package com.landarix.nagapay.presentation.auth.pickCountry

enum class PickCountryDialogType {
    SUPPORTED_COUNTRY, COUNTRY, PHONE_CODE
}
