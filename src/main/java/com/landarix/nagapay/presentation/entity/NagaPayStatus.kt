/*
 * Account statuses keyed by their raw status strings and converted from a nullable string by a
 * table lookup.
 */
package com.landarix.nagapay.presentation.entity

enum class NagaPayStatus(val status: String) {
    /**
     * Matches the literal text "null", not a Kotlin null.
     */
    NONE("null"),
    REJECTED("rejected"),
    SUSPENDED("suspended"),
    PENDING_APPROVAL("pending_approval"),
    PENDING_ADDITIONAL_INFO("pending_additional_info"),
    PENDING_ADDITIONAL_CHECKS("pending_additional_checks"),
    CREATING_ACCOUNT("creating_account"),
    ACCOUNT_CREATION_FAILED("account_creation_failed"),
    ON_HOLD("on_hold"),
    ACTIVE("active"),
    UNKNOWN("");

    companion object {

        private val map = NagaPayStatus.values().associateBy(NagaPayStatus::status)

        /**
         * A Kotlin null or any unlisted string finds no key and yields UNKNOWN. Only the text
         * "null" yields NONE.
         */
        fun fromStatus(value: String?): NagaPayStatus = map[value] ?: UNKNOWN
    }
}
