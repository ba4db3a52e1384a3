package app.kyc

/**
 * Countries of the Single Euro Payments Area, by ISO 3166 alpha-2 code (the code a country's
 * IBAN starts with). A euro recipient in one of them needs an address.
 */
object SepaCountries {
    val codes: Set<String> = setOf(
        "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE",
        "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE",
        "IS", "LI", "NO", "CH", "GB", "MC", "SM", "AD", "VA"
    )
}
