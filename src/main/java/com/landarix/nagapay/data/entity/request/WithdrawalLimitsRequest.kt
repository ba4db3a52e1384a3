/*
 * Body naming the terminal, sent as terminal_id, whose withdrawal limits are requested.
 */
package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName

data class WithdrawalLimitsRequest(
    @SerializedName("terminal_id")
    val terminalId: String
)
