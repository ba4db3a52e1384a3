/*
 * Maps promo strings to enum values, falling back to NONE.
 */
package com.landarix.nagapay.presentation.entity

enum class PremiumPromo(val value: String) {
    NONE(""),
    WA_USER("wa_user"),
    GOLD_TRADER("gold_trader"),
    DIAMOND_TRADER("diamond_trader"),
    CRYSTAL_TRADER("crystal_trader"),
    BETA_USER("BETA_USER");

    companion object {
        val map = values().associateBy(PremiumPromo::value)
        /**
         * Case-sensitive: "BETA_USER" matches only in upper case, and the other values only in
         * lower case.
         */
        fun fromValue(value: String) = map[value] ?: NONE
    }
}
