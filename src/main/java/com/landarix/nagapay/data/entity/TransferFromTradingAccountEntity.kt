package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName as b_2

/**
 * The Kotlin name funded differs from the "is_finished" name in its b_2 annotation.
 */
data class TransferFromTradingAccountEntity(
    @b_2("is_finished")
    val funded: Boolean,
)
