/*
 * Holds one leaderboard row as Gson reads it from JSON; each @SerializedName maps a snake_case key
 * onto a camelCase property, while currency needs no annotation because its key already matches.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * calculatedValue is a BigDecimal, so the figure keeps its exact decimal digits.
 */
data class LeaderboardEntity(@SerializedName("user_id")
                             val userId: String,
                             @SerializedName("user_name")
                             val userName: String,
                             @SerializedName("auto_copiers")
                             val autocopiers: Int,
                             val currency: String,
                             @SerializedName("secondary_data_text")
                             val secondaryDataText: String,
                             @SerializedName("calculated_value")
                             val calculatedValue: BigDecimal,
                             @SerializedName("is_autocopy")
                             val isAutocopy: Boolean)
