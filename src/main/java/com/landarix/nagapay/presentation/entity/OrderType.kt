/*
 * Parses order side strings into enum values, with NONE as the fallback.
 */
package com.landarix.nagapay.presentation.entity

enum class OrderType(val type: String)  {
    BUY("BUY"),
    SELL("SELL"),
    NONE("");

    companion object {
        private val map = OrderType.values().associateBy(OrderType::type)

        /**
         * Exact, case-sensitive match, so "buy" yields NONE.
         */
        fun fromType(type: String) = map[type] ?: NONE
    }
}
