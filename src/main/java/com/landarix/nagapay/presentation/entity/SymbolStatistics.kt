/*
 * Holds a symbol's favorite flag, description, percentage changes over day, week, month and year,
 * and its market timing; isFavorite and the market fields are var.
 */
package com.landarix.nagapay.presentation.entity

import java.math.BigDecimal
import java.util.Date

data class SymbolStatistics(
  var isFavorite: Boolean,
  val description: String,
  val dailyPercent: BigDecimal,
  val weeklyPercent: BigDecimal,
  val monthlyPercent: BigDecimal,
  val annualPercent: BigDecimal,
  var isMarketOpen: Boolean,
  var nearestOpening: Date,
  var nearestClosing: Date
) {
  companion object {
    /**
     * Setting its var fields changes this one shared instance.
     */
    val EMPTY_STATISTICS = SymbolStatistics(
      false, "", BigDecimal.ZERO, BigDecimal.ZERO,
      BigDecimal.ZERO, BigDecimal.ZERO, false,
      Date(0), Date(0)
    )
  }
}
