/*
 * Wraps a single exchange rate, kept as a String, from exchange_rate.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName

data class CrossRateEntity(
        @SerializedName("exchange_rate")
        val rate: String
)
