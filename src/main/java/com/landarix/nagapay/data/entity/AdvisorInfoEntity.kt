/*
 * Groups an advisor's profit, managed funds, follow settings, minimal amounts, autocopier count,
 * currency and optional last badge, with Gson mapping the keys.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Money fields use BigDecimal; fundsManaged reads total_autocopy_margin_used, and badge is
 * nullable.
 */
data class AdvisorInfoEntity(
    @SerializedName("profit_generated")
    val profitGenerated: BigDecimal,
    @SerializedName("total_autocopy_margin_used")
    val fundsManaged: BigDecimal,
    @SerializedName("follow_amount")
    val followAmount: BigDecimal,
    @SerializedName("follow_percents")
    val followPercent: BigDecimal,
    @SerializedName("minimal_autocopy_amounts")
    val minimalAmounts: MinimalAmountsEntity,
    @SerializedName("total_autocopiers")
    val autocopiers: Int,
    val currency: String,
    @SerializedName("last_achieved_badge")
    val badge: AutocopyUserBadgeEntity?
)
