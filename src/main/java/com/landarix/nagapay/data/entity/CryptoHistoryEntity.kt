/*
 * Carries a price history as two lists that Gson reads from the keys c and t, with prices kept as
 * text and times as longs.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName

data class CryptoHistoryEntity(
    @field:SerializedName("c")
    val prices: ArrayList<String>,

    @field:SerializedName("t")
    val times: ArrayList<Long>
)
