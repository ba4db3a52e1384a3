package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName as b_2

/**
 * redirectUrl is declared non-null, so callers use it without a null check.
 */
data class OpenBankingEntity(
    @field:b_2("redirect_url")
    val redirectUrl: String,
)
