package com.landarix.nagapay.data.entity

import java.math.BigDecimal
import com.google.gson.annotations.SerializedName as b_2

/**
 * No field is nullable. Amounts are BigDecimal, so sums avoid binary floating-point rounding.
 */
data class TradingAccountDynamicDataEntity(
    @field:b_2(value = "floating_profit")
    val floatingProfit: BigDecimal,
    val margin: BigDecimal,
    val equity: BigDecimal,
    @field:b_2(value = "free_margin")
    val freeMargin: BigDecimal,
    val balance: BigDecimal,
    val credit: BigDecimal,
    val currency: String
)
