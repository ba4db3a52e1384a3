/*
 * Maps a deeplink path string to its enum entry, and any unmatched string gives NONE.
 */
package com.landarix.nagapay.presentation.entity

enum class DeeplinkPath(val pathName: String) {
    OPEN_BANKING("open_banking"),
    NONE("");

    companion object {
        private val map = values().associateBy { it.pathName }

        fun of(event: String): DeeplinkPath {
            return map[event] ?: NONE
        }
    }
}
