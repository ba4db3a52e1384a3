package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName as b_2

/**
 * Prices are held as Strings and times as Longs, in separate lists.
 */
data class CryptoHistoryEntity(
    @field:b_2("c")
    val prices: ArrayList<String>,

    @field:b_2("t")
    val times: ArrayList<Long>
)
