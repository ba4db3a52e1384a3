/*
 * Maps each listed two-letter country code to a regular expression for that country's postcode.
 * Every pattern is anchored with ^ and $, so a postcode passes only when the whole text fits, not
 * when it merely contains a valid code.
 */
package common

/**
 * Postcode pattern per country (ISO 3166 alpha-2 code) for the registered address. Countries not
 * listed fall back to the address screen's general pattern.
 */
object ZipPatterns {

    /**
     * Keys are upper case and map lookup is case-sensitive, so "nl" finds no entry while "NL"
     * gives a pattern that accepts "1234 AB" and "1234AB" but rejects "1234 A".
     */
    val patterns: Map<String, String> = mapOf(
        "AT" to "^\\d{4}$",
        "BE" to "^\\d{4}$",
        "BG" to "^\\d{4}$",
        "CH" to "^\\d{4}$",
        "CY" to "^\\d{4}$",
        "CZ" to "^\\d{3} ?\\d{2}$",
        "DE" to "^\\d{5}$",
        "DK" to "^\\d{4}$",
        "EE" to "^\\d{5}$",
        "ES" to "^\\d{5}$",
        "FI" to "^\\d{5}$",
        "FR" to "^\\d{5}$",
        "GB" to "^[A-Za-z]{1,2}\\d[A-Za-z\\d]? ?\\d[A-Za-z]{2}$",
        "GR" to "^\\d{3} ?\\d{2}$",
        "HR" to "^\\d{5}$",
        "HU" to "^\\d{4}$",
        "IE" to "^[A-Za-z]\\d[\\dWw] ?[A-Za-z\\d]{4}$",
        "IS" to "^\\d{3}$",
        "IT" to "^\\d{5}$",
        "LI" to "^\\d{4}$",
        "LT" to "^(LT-)?\\d{5}$",
        "LU" to "^(L-)?\\d{4}$",
        "LV" to "^(LV-)?\\d{4}$",
        "MT" to "^[A-Za-z]{3} ?\\d{2,4}$",
        "NL" to "^\\d{4} ?[A-Za-z]{2}$",
        "NO" to "^\\d{4}$",
        "PL" to "^\\d{2}-\\d{3}$",
        "PT" to "^\\d{4}-\\d{3}$",
        "RO" to "^\\d{6}$",
        "SE" to "^\\d{3} ?\\d{2}$",
        "SI" to "^\\d{4}$",
        "SK" to "^\\d{3} ?\\d{2}$"
    )
}
