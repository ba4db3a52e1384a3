/*
 * Pairs each history period with a resolution string; YEAR and MAX share "W".
 */
package com.landarix.nagapay.presentation.entity

enum class SymbolHistoryPeriod(val resolution: String) {
  REALTIME("1"),
  DAY("15"),
  WEEK("60"),
  MONTH_1("240"),
  YEAR("W"),
  MAX("W")
}
