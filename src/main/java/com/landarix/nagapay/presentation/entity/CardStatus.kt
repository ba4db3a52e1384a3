/*
 * Enum of card states keyed by their status strings, with a reverse lookup.
 */
package com.landarix.nagapay.presentation.entity

enum class CardStatus(val status: String) {
    DELIVERY("delivery"),
    NORMAL("normal"),
    LOST("lost"),
    CANCELED("cancelled"),
    BLOCKED("blocked"),
    FROZEN("frozen"),
    NONE("");

    companion object {
        private val map = values().associateBy(CardStatus::status)
        /**
         * Any string not in the table yields NONE rather than failing.
         */
        fun fromStatus(status: String) = map[status] ?: NONE
    }
}
