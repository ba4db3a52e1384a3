/*
 * Sorts status text into SUCCESS, PENDING or FAILED, falling back to NONE.
 */
package com.landarix.nagapay.presentation.entity

enum class CryptoTransactionStatus(private vararg val possibleCodes: String) {
    SUCCESS("Transferred", "Confirmed", "Received", "Earned", "Refunded","Sent", "Deposited", "Charged"),
    PENDING("Pending","Processing", "Unconfirmed","Waiting for confirmation"),
    FAILED("Cancelled", "Rejected", "Declined", "Abandoned", "Error"),
    NONE;

    companion object {
        private val map = values().associateBy(CryptoTransactionStatus::possibleCodes)

        fun fromCode(code: String): CryptoTransactionStatus {
            // Array keys compare by identity, so this scans every entry; matching is exact and
            // case-sensitive, so "Sent" gives SUCCESS and "sent" gives NONE.
            map.forEach { (k, v) ->
                if (k.contains(code))
                    return v
            }
            return NONE
        }
    }
}
