/*
 * Feed event types keyed by server code, with NONE as the fallback.
 */
package com.landarix.nagapay.presentation.entity

enum class ActivityFeedEventType(val code: String) {
    CLOSED("close_trade"),
    COPYING("copy_trade"),
    IGNORED("ignored_trade"),
    MISSED("missed_trade"),
    NONE("");

    companion object {
        private val map = ActivityFeedEventType.values().associateBy(ActivityFeedEventType::code)

        /**
         * Any unmatched code, e.g. "foo", yields NONE, as does "".
         */
        fun fromCode(code: String) = map[code] ?: NONE
    }
}
