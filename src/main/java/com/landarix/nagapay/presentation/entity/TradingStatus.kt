/*
 * Turns trading status codes into enum values, accepting current and legacy codes and rejecting
 * unknown ones.
 */
package com.landarix.nagapay.presentation.entity

enum class TradingStatus(val status: String) {
    WALLET_ONLY("WO"),
    PENDING("P"),
    APPROVED("A"),
    REVIEWED("R"),
    READ_ONLY("RO"),
    ARCHIVED("X"),
    NONE(""),;

    companion object {
        // Legacy codes are mapped onto the current statuses
        val map: Map<String, TradingStatus> = values()
                .associateBy { it.status }
                .plus("D" to WALLET_ONLY)
                .plus("N" to REVIEWED)
                .plus("W" to PENDING)

        /**
         * Looks the code up in map, so "W" returns PENDING and the empty string returns NONE. Any
         * code not in map throws IllegalStateException.
         */
        infix fun fromStatus(status: String): TradingStatus {
            return map[status] ?: throw IllegalStateException("Unknown trading status $status")
        }
    }
}
