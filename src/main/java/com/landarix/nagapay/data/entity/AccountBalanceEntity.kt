package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName as b_2
import java.math.BigDecimal

/**
 * Constructing without an argument gives a zero balance, never null.
 */
data class AccountBalanceEntity(
    @b_2("available_balance")
    val availableBalance: BigDecimal = BigDecimal.ZERO
)
