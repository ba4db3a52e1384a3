package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName as b_2

/**
 * totalBalance may be null; currency can be reassigned after construction.
 */
data class CryptoBalanceEntity(
        @b_2("total_balance")
        val totalBalance: String?,
        var currency: String
)
