/*
 * Names a user to follow by id; amount and percents are optional strings that default to null.
 */
package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName

data class AutocopyRequest(
    @SerializedName("follow_user_id")
    val userId: String,
    @SerializedName("follow_amount")
    val amount: String? = null,
    @SerializedName("follow_percents")
    val percents: String? = null
)
