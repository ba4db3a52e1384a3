package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * All three dates are plain strings. Nothing checks their format or that startDate precedes
 * endDate.
 */
data class GetStatementRequest(
    val currency: String,
    @b_2("card_id")
    val cardId: String,
    @b_2("start_date")
    val startDate: String,
    @b_2("end_date")
    val endDate: String
)
