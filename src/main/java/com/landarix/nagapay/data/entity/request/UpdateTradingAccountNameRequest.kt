/*
 * Request body that pairs a terminal_id with the new name to set for it.
 */
package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName

data class UpdateTradingAccountNameRequest(
    @SerializedName("terminal_id")
    val terminalId: String,
    val name: String,
)
