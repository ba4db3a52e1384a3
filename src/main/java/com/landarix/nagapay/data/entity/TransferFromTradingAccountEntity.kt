package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName

/**
 * The Kotlin name funded differs from the "is_finished" name in its SerializedName annotation.
 */
data class TransferFromTradingAccountEntity(
    @SerializedName("is_finished")
    val funded: Boolean,
)
