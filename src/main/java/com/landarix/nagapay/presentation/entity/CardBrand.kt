/*
 * Maps a brand code string to a brand and its display string resource, falling back to the generic
 * CARD brand.
 */
package com.landarix.nagapay.presentation.entity

import com.landarix.nagapay.R

enum class CardBrand(val code: String, val resId: Int) {
    VISA("visa", R.string.visa),
    MASTERCARD("mastercard", R.string.mastercard),
    APPLE_PAY("apple_pay", R.string.apple_pay),
    CARD("", R.string.card);

    companion object {
        private val map = values().associateBy(CardBrand::code)
        /**
         * The lookup is exact and case-sensitive, so "VISA" or "amex" both give CARD.
         */
        fun fromCode(code: String): CardBrand = map[code]?:CARD
    }
}
