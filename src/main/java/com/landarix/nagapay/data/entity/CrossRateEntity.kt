package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName as b_2

/**
 * The rate is kept as text and must be parsed before arithmetic.
 */
data class CrossRateEntity(
        @b_2("exchange_rate")
        val rate: String
)
