package com.landarix.nagapay.presentation.entity

/**
 * The spans of the price chart, each with the candle resolution the history call asks for
 * (minutes, or D/W for a day/week).
 */
enum class CryptoHistoryPeriod(val resolution: String) {
    DAY("15"),
    WEEK("60"),
    MONTH_1("240"),
    MONTH_3("D"),
    MONTH_6("D"),
    YEAR("W"),
}
