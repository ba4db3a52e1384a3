/*
 * Enum of numeric account statuses; codes 5 and 11 are absent and resolve to UNKNOWN.
 */
package com.landarix.nagapay.presentation.entity

enum class ContisStatus(val status: Int) {

    ACTIVE(1),
    INACTIVE(2),
    INCOMPLETE(3),
    CHECKED(4),
    PART_SIGNUP(6),
    DECLINED(7),
    BOGUS(8),
    LIMITED(9),
    BANK_CHECK(10),
    LOCKED_OUT(12),
    SUSPENDED(13),

    UNKNOWN(0);

    companion object {
        private val map = values().associateBy(ContisStatus::status)
        /**
         * A null or unmatched code returns UNKNOWN.
         */
        fun fromStatus(status: Int?) = map[status] ?: UNKNOWN
    }
}
