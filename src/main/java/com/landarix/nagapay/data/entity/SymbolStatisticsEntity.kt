package com.landarix.nagapay.data.entity

import java.math.BigDecimal
import com.google.gson.annotations.SerializedName as b_2

/**
 * Generated equals and hashCode cover every constructor property, including the mutable
 * isMarketOpen, nearestOpening and nearestClosing, so changing those alters the hash of an
 * instance already held in a HashSet or map key. BigDecimal equality also compares scale, so
 * performanceDailyPrice of 1.0 versus 1.00 makes two otherwise identical entities unequal.
 */
data class SymbolStatisticsEntity(
    val isFavorite: Boolean,

    @b_2("symbol_description_translated")
    val symbolDescriptionTranslated: String?,

    @b_2("performance_daily_percent")
    val performanceDailyPercent: BigDecimal,

    @b_2("performance_weekly_percent")
    val performanceWeeklyPercent: BigDecimal,

    @b_2("performance_monthly_percent")
    val performanceMonthlyPercent: BigDecimal,

    @b_2("performance_annual_percent")
    val performanceAnnualPercent: BigDecimal,

    var isMarketOpen: Boolean?,
    var nearestOpening: String?,
    var nearestClosing: String?,

    @b_2("performance_3_months_percent")
    val performance3MonthsPercent: BigDecimal,

    @b_2("performance_3_months_price")
    val performance3MonthsPrice: BigDecimal,

    @b_2("performance_6_months_percent")
    val performance6MonthsPercent: BigDecimal,

    @b_2("performance_6_months_price")
    val performance6MonthsPrice: BigDecimal,

    @b_2("performance_annual_price")
    val performanceAnnualPrice: BigDecimal,

    @b_2("performance_daily_price")
    val performanceDailyPrice: BigDecimal,

    @b_2("performance_monthly_price")
    val performanceMonthlyPrice: BigDecimal,

    @b_2("performance_weekly_price")
    val performanceWeeklyPrice: BigDecimal,

    val symbol: String,
    val buyers: Long,
    val sellers: Long,

    @b_2("buyers_ratio")
    val buyersRatio: Double,

    @b_2("sellers_ratio")
    val sellersRatio: Double,

    val followers: Long,
    val high: BigDecimal,
    val low: BigDecimal,

    @b_2("symbol_description")
    val symbolDescription: String?,

    @b_2("image_url")
    val imageURL: String,

    @b_2("symbol_name")
    val symbolName: String
)
