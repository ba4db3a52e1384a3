/*
 * Lists the fixed period choices, including CUSTOM, as enum constants.
 */
package com.landarix.nagapay.presentation.entity

enum class SeldeMexPeriod {
  ALL_DATES,
  TODAY,
  LAST_WEEK,
  LAST_MONTH,
  CUSTOM
}
