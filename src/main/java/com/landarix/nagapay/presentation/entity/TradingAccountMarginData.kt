/*
 * Holds an account's margin figures as BigDecimal values, with Gson mapping the free_margin key to
 * freeMargin.
 */
package com.landarix.nagapay.presentation.entity

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class TradingAccountMarginData(
  val margin: BigDecimal,
  @SerializedName("free_margin") val freeMargin: BigDecimal,
  val balance: BigDecimal,
  val credit: BigDecimal,
  val equity: BigDecimal
)
