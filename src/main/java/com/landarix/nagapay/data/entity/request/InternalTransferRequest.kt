package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * Nothing here requires fromId and toId to differ, and amount is unvalidated text.
 */
data class InternalTransferRequest(
    val amount: String,
    val currency: String,
    @b_2("source_terminal")
    val fromId: String,
    @b_2("target_terminal")
    val toId: String
)
