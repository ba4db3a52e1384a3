/*
 * Enumerates field kinds, each keyed by a string id.
 */
package com.landarix.nagapay.presentation.entity

enum class GalneVanFieldType(val id: String) {
    TEXT("text"),
    RADIO("radio"),
    SELECT("select"),
    CHECKBOX("checkbox"),
    US_RESIDENT("citizen"),
    SPANISH_RISK("spanish_risk_knowledge"),
    COUNTRY_SOURCE_FUNDS("country_expected_source_of_funds"),
    NONE("");

    companion object {
        private val map = values().associateBy(GalneVanFieldType::id)
        /**
         * Prefers the exception id unless it is unknown or NONE, then the plain id, else NONE. For
         * example, ("citizen", "radio") gives US_RESIDENT and ("x", "radio") gives RADIO.
         */
        fun from(exceptionId: String, id: String): GalneVanFieldType =
            map[exceptionId]?.takeIf { it != NONE } ?: map[id] ?: NONE
    }

}
