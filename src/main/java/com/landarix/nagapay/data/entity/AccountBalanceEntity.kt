/*
 * Holds an account's available balance as a BigDecimal, read from the available_balance key.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class AccountBalanceEntity(
    @SerializedName("available_balance")
    val availableBalance: BigDecimal = BigDecimal.ZERO
)
