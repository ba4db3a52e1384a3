/*
 * Describes one trader; Gson fills the three annotated identity fields from snake_case JSON keys.
 */
package com.landarix.nagapay.data.entity

import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

/**
 * The remaining properties are mutable and nullable, so they stay null when absent and can be set
 * after parsing.
 */
data class TraderEntity(
    @field:SerializedName(value = "user_id")
    val userId: String,
    @field:SerializedName(value = "user_name")
    val userName: String,
    @field:SerializedName(value = "is_autocopy")
    val isAutocopy: Boolean,
    var fundsManaged: BigDecimal?,
    var profit: BigDecimal?,
    var followAmount: BigDecimal?,
    var followPercent: BigDecimal?,
    var minAmount: MinimalAmountsEntity?,
    var autocopiers: Int?,
    var currency: String?,
    var badgeUrl: String?,
    var badgeTitle: String?
)
