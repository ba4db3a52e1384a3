package app.extensions

import com.landarix.nagapay.presentation.entity.Country
import com.landarix.nagapay.presentation.ui.NagaCountrySpinner

/*
 * The country spinner's `country` property for callers that set and read it Java-style (the
 * recipient and card-reissue screens).
 */

fun NagaCountrySpinner.setCountry(country: Country) {
    this.country = country
}

fun NagaCountrySpinner.getCountry(): Country = country
