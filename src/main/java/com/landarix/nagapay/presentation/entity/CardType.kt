/*
 * Enum of card kinds keyed by code strings.
 */
package com.landarix.nagapay.presentation.entity

enum class CardType(val code: String) {
    VIRTUAL_CARD("virtual"),
    PHYSICAL_CARD("physical"),
    NONE("");

    companion object {
        private val map = values().associateBy(CardType::code)
        /**
         * error() throws IllegalStateException for any unlisted code instead of falling back to
         * NONE.
         */
        fun fromCode(code: String) = map[code] ?: error("Unknown Card type $code")
    }
}
