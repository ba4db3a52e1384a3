package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName as b_2

/**
 * url is declared non-null, unlike the optional fields of the other entities.
 */
data class TopUpViaCardEntity(
    @field:b_2(value = "url")
    val url: String
)
