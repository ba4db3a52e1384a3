/*
 * Maps one terminal's minimum and maximum withdrawal amounts to snake_case JSON keys through Gson,
 * keeping both as BigDecimal.
 */
package com.landarix.nagapay.data.entity

import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

class WithdrawalLimitsEntity(
    @SerializedName("terminal_id")
    val terminalId: Long,
    @SerializedName("min_withdraw_amount")
    val minLimit: BigDecimal,
    @SerializedName("max_withdraw_amount")
    val maxLimit: BigDecimal
)
