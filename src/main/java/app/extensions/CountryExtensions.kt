package app.extensions

import java.util.Locale

/**
 * Name of the country whose ISO code this is, in the device language, e.g. "DE" -> "Germany".
 */
fun String.countryName(): String = Locale("", this).displayCountry
