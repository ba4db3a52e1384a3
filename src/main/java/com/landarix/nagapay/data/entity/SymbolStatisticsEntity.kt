/*
 * Holds one symbol's statistics as Gson reads them from JSON. These cover performance percents and
 * prices over daily, weekly, monthly, three-month, six-month and annual spans, along with buyer
 * and seller counts and ratios, followers, high and low, and description texts. SerializedName
 * maps snake_case keys to camelCase properties, while unannotated properties such as isFavorite,
 * symbol and buyers are read under their own names.
 */
package com.landarix.nagapay.data.entity

import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

/**
 * Money and percent values are BigDecimal, so decimals from JSON keep their exact digits, while
 * the ratios are Double. Only isMarketOpen, nearestOpening and nearestClosing are var, so
 * market-hours state can be assigned on an existing instance after parsing. As a data class,
 * equality and copy cover every constructor property.
 */
data class SymbolStatisticsEntity(
    val isFavorite: Boolean,

    @SerializedName("symbol_description_translated")
    val symbolDescriptionTranslated: String?,

    @SerializedName("performance_daily_percent")
    val performanceDailyPercent: BigDecimal,

    @SerializedName("performance_weekly_percent")
    val performanceWeeklyPercent: BigDecimal,

    @SerializedName("performance_monthly_percent")
    val performanceMonthlyPercent: BigDecimal,

    @SerializedName("performance_annual_percent")
    val performanceAnnualPercent: BigDecimal,

    var isMarketOpen: Boolean?,
    var nearestOpening: String?,
    var nearestClosing: String?,

    @SerializedName("performance_3_months_percent")
    val performance3MonthsPercent: BigDecimal,

    @SerializedName("performance_3_months_price")
    val performance3MonthsPrice: BigDecimal,

    @SerializedName("performance_6_months_percent")
    val performance6MonthsPercent: BigDecimal,

    @SerializedName("performance_6_months_price")
    val performance6MonthsPrice: BigDecimal,

    @SerializedName("performance_annual_price")
    val performanceAnnualPrice: BigDecimal,

    @SerializedName("performance_daily_price")
    val performanceDailyPrice: BigDecimal,

    @SerializedName("performance_monthly_price")
    val performanceMonthlyPrice: BigDecimal,

    @SerializedName("performance_weekly_price")
    val performanceWeeklyPrice: BigDecimal,

    val symbol: String,
    val buyers: Long,
    val sellers: Long,

    @SerializedName("buyers_ratio")
    val buyersRatio: Double,

    @SerializedName("sellers_ratio")
    val sellersRatio: Double,

    val followers: Long,
    val high: BigDecimal,
    val low: BigDecimal,

    @SerializedName("symbol_description")
    val symbolDescription: String?,

    @SerializedName("image_url")
    val imageURL: String,

    @SerializedName("symbol_name")
    val symbolName: String
)
