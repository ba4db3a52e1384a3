/*
 * Gson model of deposit addresses, split into crypto wallet entries and other currencies that
 * carry exchange rates as strings.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName

data class CryptoWalletAddressesEntity(
    val cryptos: ArrayList<WalletAddress>,
    val other: ArrayList<OtherAddress>
) {
    /**
     * Destination tag and euro rate are nullable, so they stay null when those keys are absent.
     */
    data class WalletAddress(
        val currency: String,
        val address: String,
        @SerializedName("terminal_id")
        val terminalId: String,
        @SerializedName("destination_tag")
        val destinationTag: String?,
        @SerializedName("rate_eur")
        val rateEur: String?
    )

    /**
     * The JSON key rate maps to rateUsd, beside the euro, pound and zloty rates.
     */
    data class OtherAddress(
        val currency: String,
        @SerializedName("rate_eur")
        val rateEur: String,
        @SerializedName("rate_gbp")
        val rateGbp: String,
        @SerializedName("rate_pln")
        val ratePln: String,
        @SerializedName("rate")
        val rateUsd: String
    )
}
