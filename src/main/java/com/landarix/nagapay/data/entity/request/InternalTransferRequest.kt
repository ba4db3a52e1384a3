/*
 * Moves an amount between two terminals; fromId and toId are serialized as source_terminal and
 * target_terminal.
 */
package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName

data class InternalTransferRequest(
    val amount: String,
    val currency: String,
    @SerializedName("source_terminal")
    val fromId: String,
    @SerializedName("target_terminal")
    val toId: String
)
