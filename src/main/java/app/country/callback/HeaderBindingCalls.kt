package app.country.callback

import com.google.android.material.textview.MaterialTextView
import com.landarix.nagapay.databinding.ItemCountryHeaderBinding

/** The header row's view itself (item_country_header is a single text view, also bound as secondText). */
val ItemCountryHeaderBinding.firstText: MaterialTextView get() = root
