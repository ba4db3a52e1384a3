/*
 * Statement query body; the dates stay plain strings, and Gson renames cardId, startDate and
 * endDate to snake_case keys.
 */
package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName

data class GetStatementRequest(
    val currency: String,
    @SerializedName("card_id")
    val cardId: String,
    @SerializedName("start_date")
    val startDate: String,
    @SerializedName("end_date")
    val endDate: String
)
