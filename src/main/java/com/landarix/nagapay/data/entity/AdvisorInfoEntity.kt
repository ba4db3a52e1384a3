package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName as b_2
import java.math.BigDecimal

/**
 * Amounts use BigDecimal to keep exact decimals; badge is the only nullable field, so callers must
 * handle null.
 */
data class AdvisorInfoEntity(
    @b_2("profit_generated")
    val profitGenerated: BigDecimal,
    @b_2("total_autocopy_margin_used")
    val fundsManaged: BigDecimal,
    @b_2("follow_amount")
    val followAmount: BigDecimal,
    @b_2("follow_percents")
    val followPercent: BigDecimal,
    @b_2("minimal_autocopy_amounts")
    val minimalAmounts: MinimalAmountsEntity,
    @b_2("total_autocopiers")
    val autocopiers: Int,
    val currency: String,
    @b_2("last_achieved_badge")
    val badge: AutocopyUserBadgeEntity?
)
