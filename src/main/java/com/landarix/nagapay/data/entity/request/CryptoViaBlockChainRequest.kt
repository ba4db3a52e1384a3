package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * parameters is nullable, so DestinationXRP may be left out; isFeeInNgc defaults to false.
 */
data class CryptoViaBlockChainRequest(
    @b_2("destination_address") val destination: String,
    val amount: String,
    @b_2("currency_code") val currencyCode: String,
    @b_2("terminal_id") val terminalId: String,
    @b_2("estimated_fee_curr") val estimatedFee: String,
    val parameters: DestinationXRP?,
    @b_2("is_fee_in_ngc") val isFeeInNgc: Boolean = false
) {

    class DestinationXRP(
        @b_2("destination_tag") val destination: String
    )
}
