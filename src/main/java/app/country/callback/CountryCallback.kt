/*
 * Lets a caller pass in countries and receive the selected one.
 */
package app.country.callback

import com.landarix.nagapay.presentation.entity.Country

interface CountryCallback {
    fun setCountries(countries: ArrayList<Country>)
    fun setOnCountrySelected(onSelected: (Country) -> Unit)
}
