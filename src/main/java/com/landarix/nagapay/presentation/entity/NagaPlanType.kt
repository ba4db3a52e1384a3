/*
 * Names the plan a user holds, which fromEntity derives from a type string and a billing-cycle
 * string.
 */
package com.landarix.nagapay.presentation.entity

enum class NagaPlanType {
    NONE,
    BASIC_MONTHLY,
    PREMIUM_MONTHLY,
    PREMIUM_YEARLY,
    PREMIUM_FREE;

    companion object {

        /**
         * A "basic" type gives BASIC_MONTHLY whatever the cycle, while "premium" with a null or
         * unmatched cycle, or any other type, gives NONE.
         */
        fun fromEntity(type: String?, cycle: String?): NagaPlanType {
            return when {
                type == "basic" -> BASIC_MONTHLY
                type == "premium" && cycle == "monthly" -> PREMIUM_MONTHLY
                type == "premium" && cycle == "yearly" -> PREMIUM_YEARLY
                type == "premium" && cycle == "free" -> PREMIUM_FREE
                else -> NONE
            }
        }
    }
}
