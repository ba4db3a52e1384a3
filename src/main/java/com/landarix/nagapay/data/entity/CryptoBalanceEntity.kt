/*
 * Holds a nullable total balance string and a mutable currency.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName

data class CryptoBalanceEntity(
        @SerializedName("total_balance")
        val totalBalance: String?,
        var currency: String
)
