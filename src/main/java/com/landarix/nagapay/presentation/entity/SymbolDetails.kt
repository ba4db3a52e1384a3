/*
 * Holds a symbol's lot, margin and digit settings plus its market timing; only the three market
 * fields are var, so market status can be updated in place.
 */
package com.landarix.nagapay.presentation.entity

import java.math.BigDecimal
import java.util.Date

data class SymbolDetails(
  val symbol: String,
  val symbolName: String,
  val margin: BigDecimal,
  val digits: Int,
  val lotMin: BigDecimal,
  val lotMax: BigDecimal,
  val lotStep: BigDecimal,
  val isBuyOnly: Boolean,
  var isMarketOpen: Boolean,
  var nearestOpening: Date,
  var nearestClosing: Date
) {
  companion object {
    /**
     * This is one shared instance, so setting its var fields affects every holder.
     */
    val EMPTY_DETAILS = SymbolDetails(
      "", "", BigDecimal.ZERO, 2, BigDecimal.ZERO,
      BigDecimal.ONE, BigDecimal.ONE, false, false,
      Date(0), Date(0)
    )
  }
}
