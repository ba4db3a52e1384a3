/*
 * Holds a trading account's current money figures as BigDecimal amounts, parsed by Gson.
 */
package com.landarix.nagapay.data.entity

import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

/**
 * Only floating_profit and free_margin come from renamed keys.
 */
data class TradingAccountDynamicDataEntity(
    @field:SerializedName(value = "floating_profit")
    val floatingProfit: BigDecimal,
    val margin: BigDecimal,
    val equity: BigDecimal,
    @field:SerializedName(value = "free_margin")
    val freeMargin: BigDecimal,
    val balance: BigDecimal,
    val credit: BigDecimal,
    val currency: String
)
