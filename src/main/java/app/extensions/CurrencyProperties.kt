package app.extensions

import com.landarix.nagapay.presentation.entity.Currency

/** Currency.isFiat() for callers that read it as a property. */
val Currency.isFiat: Boolean
    get() = isFiat()
