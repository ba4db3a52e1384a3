/*
 * Request body for sending crypto to a blockchain address from a terminal. It carries the
 * estimated fee and optional extra destination parameters.
 */
package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName

data class CryptoViaBlockChainRequest(
    @SerializedName("destination_address") val destination: String,
    val amount: String,
    @SerializedName("currency_code") val currencyCode: String,
    @SerializedName("terminal_id") val terminalId: String,
    @SerializedName("estimated_fee_curr") val estimatedFee: String,
    val parameters: DestinationXRP?,
    @SerializedName("is_fee_in_ngc") val isFeeInNgc: Boolean = false
) {

    /**
     * Holds the destination tag, serialized inside parameters as destination_tag.
     */
    class DestinationXRP(
        @SerializedName("destination_tag") val destination: String
    )
}
