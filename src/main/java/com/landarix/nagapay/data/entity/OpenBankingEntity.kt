/*
 * Gson-mapped payload holding a single redirect URL from the redirect_url field.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName

data class OpenBankingEntity(
    @field:SerializedName("redirect_url")
    val redirectUrl: String,
)
