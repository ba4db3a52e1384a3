/*
 * Header row for country lists; view type 1 separates it from Country rows.
 */
package com.landarix.nagapay.presentation.entity

import app.ui.shared.TypedItem

class CountryHeaderItem(val isCountrySupported: Boolean) : TypedItem {

    override val type: Int get() = 1
}
