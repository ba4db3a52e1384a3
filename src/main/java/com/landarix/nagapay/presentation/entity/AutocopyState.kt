/*
 * Autocopy status parsed from one-letter codes; fromCode returns NONE for unknown codes.
 */
package com.landarix.nagapay.presentation.entity

enum class AutocopyState(val code: String) {
    ACTIVE("R"),
    STOPPED("S"),
    NONE("");

    companion object {
        private val map = AutocopyState.values().associateBy(AutocopyState::code)

        fun fromCode(code: String) = map[code] ?: NONE
    }
}
