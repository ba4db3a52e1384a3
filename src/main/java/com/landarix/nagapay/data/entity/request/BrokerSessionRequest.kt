/*
 * Builds a session request, giving each instance without an explicit uuid a fresh random UUID
 * string.
 */
package com.landarix.nagapay.data.entity.request

import java.util.UUID
import com.google.gson.annotations.SerializedName

data class BrokerSessionRequest(
    @SerializedName("device_uuid")
    val uuid: String = UUID.randomUUID().toString(),
    @SerializedName("terminal_id")
    val terminalId: String,
)
